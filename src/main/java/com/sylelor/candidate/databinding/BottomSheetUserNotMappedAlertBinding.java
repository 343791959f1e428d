/*
 * Declares the typed view holder for the bottom_sheet_user_not_mapped_alert layout, exposing two
 * Buttons and the root LinearLayout plus a bindable message string. Every inflate overload
 * resolves to ViewDataBinding.inflateInternal with this layout id, and the bind overloads cast the
 * binding built for an existing view. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The message is written only through the abstract
 * setMessage of a subclass and read back through getMessage.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;

public abstract class BottomSheetUserNotMappedAlertBinding extends ViewDataBinding {
  @NonNull
  public final Button callBtn;

  @NonNull
  public final LinearLayout indeedBottomSheet;

  @NonNull
  public final Button sendEmailBtn;

  /**
   * Holds the value last given to setMessage; it stays null until a caller sets it.
   */
  @Bindable
  protected String mMessage;

  /**
   * Parameter order is callBtn, root layout, then sendEmailBtn, and the subclass must pass views
   * in exactly that order.
   */
  protected BottomSheetUserNotMappedAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button callBtn, LinearLayout indeedBottomSheet, Button sendEmailBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callBtn = callBtn;
    this.indeedBottomSheet = indeedBottomSheet;
    this.sendEmailBtn = sendEmailBtn;
  }

  /**
   * Abstract so the concrete binding decides whether setting the message also marks views for a
   * rebind.
   */
  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static BottomSheetUserNotMappedAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the global default component, which is null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetUserNotMappedAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<BottomSheetUserNotMappedAlertBinding>inflateInternal(inflater, R.layout.bottom_sheet_user_not_mapped_alert, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetUserNotMappedAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetUserNotMappedAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and sized without parent layout params.
    return ViewDataBinding.<BottomSheetUserNotMappedAlertBinding>inflateInternal(inflater, R.layout.bottom_sheet_user_not_mapped_alert, null, false, component);
  }

  public static BottomSheetUserNotMappedAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetUserNotMappedAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the concrete binding, so the view must be the root of this layout for
    // the cast to succeed.
    return (BottomSheetUserNotMappedAlertBinding)bind(component, view, R.layout.bottom_sheet_user_not_mapped_alert);
  }
}
