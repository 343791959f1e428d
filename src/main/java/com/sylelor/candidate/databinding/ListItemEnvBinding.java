/*
 * Typed holder for the list_item_env row layout. It exposes the row's flavorName TextView and two
 * bindable values, a FlavorConfig and a selected flag, and leaves their setters to the concrete
 * subclass. The static inflate and bind methods create the binding or attach it to a view, and all
 * of them use R.layout.list_item_env. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;
import com.sylelor.candidate.di.harriconfig.FlavorConfig;

public abstract class ListItemEnvBinding extends ViewDataBinding {
  @NonNull
  public final TextView flavorName;

  /**
   * Config for this row. It is written by the subclass's setFlavorConfig, read back by
   * getFlavorConfig, and is null until set.
   */
  @Bindable
  protected FlavorConfig mFlavorConfig;

  /**
   * Selection state, false until setIsSelected runs. The subclass uses it to pick the text colour
   * of flavorName.
   */
  @Bindable
  protected boolean mIsSelected;

  protected ListItemEnvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView flavorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flavorName = flavorName;
  }

  public abstract void setFlavorConfig(@Nullable FlavorConfig flavorConfig);

  @Nullable
  public FlavorConfig getFlavorConfig() {
    return mFlavorConfig;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ListItemEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ListItemEnvBinding>inflateInternal(inflater, R.layout.list_item_env, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemEnvBinding>inflateInternal(inflater, R.layout.list_item_env, null, false, component);
  }

  public static ListItemEnvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemEnvBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already inflated instead of inflating one. The cast relies on
    // that view having come from list_item_env.
    return (ListItemEnvBinding)bind(component, view, R.layout.list_item_env);
  }
}
