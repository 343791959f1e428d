/*
 * Typed holder for the list_item_mfa_method layout, exposing its Button and a bindable
 * MFAMethodType item whose setter the concrete subclass supplies. The static inflate and bind
 * methods build or attach the binding for R.layout.list_item_mfa_method. The overloads without a
 * component forward DataBindingUtil's default component to the deprecated ones.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;
import com.sylelor.candidate.di.auth.amplify.result.MFAMethodType;

public abstract class ListItemMfaMethodBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * Item whose title goes on the button. It is null until setItem runs and is read back by
   * getItem.
   */
  @Bindable
  protected MFAMethodType mItem;

  protected ListItemMfaMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setItem(@Nullable MFAMethodType item);

  @Nullable
  public MFAMethodType getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMfaMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMfaMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMfaMethodBinding>inflateInternal(inflater, R.layout.list_item_mfa_method, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMfaMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMfaMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root gets no layout params from a container and is left
    // unattached.
    return ViewDataBinding.<ListItemMfaMethodBinding>inflateInternal(inflater, R.layout.list_item_mfa_method, null, false, component);
  }

  public static ListItemMfaMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMfaMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view. The cast assumes that view was inflated from
    // list_item_mfa_method.
    return (ListItemMfaMethodBinding)bind(component, view, R.layout.list_item_mfa_method);
  }
}
