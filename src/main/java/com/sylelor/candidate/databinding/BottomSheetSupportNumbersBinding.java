/*
 * Declares the typed view holder for the bottom_sheet_support_numbers layout. It holds three
 * LinearLayout references fixed at construction and a bindable message string. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id. The bind overloads cast
 * the result of ViewDataBinding.bind on a view that is already inflated. The forms without a
 * component pass DataBindingUtil.getDefaultComponent(). Writes to the message go through the
 * abstract setMessage, which a subclass implements, while getMessage reads the protected field
 * directly.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;

public abstract class BottomSheetSupportNumbersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout indeedBottomSheet;

  @NonNull
  public final LinearLayout uk;

  @NonNull
  public final LinearLayout us;

  @Bindable
  protected String mMessage;

  /**
   * Only subclasses construct this type, handing over views they have already located, so the
   * three final fields are set once and never reassigned.
   */
  protected BottomSheetSupportNumbersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout indeedBottomSheet, LinearLayout uk, LinearLayout us) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indeedBottomSheet = indeedBottomSheet;
    this.uk = uk;
    this.us = us;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static BottomSheetSupportNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When no component was set globally, getDefaultComponent() returns null and that null is what
    // reaches inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSupportNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetSupportNumbersBinding>inflateInternal(inflater, R.layout.bottom_sheet_support_numbers, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetSupportNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSupportNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root stays detached and the caller must add getRoot()
    // to a container itself.
    return ViewDataBinding.<BottomSheetSupportNumbersBinding>inflateInternal(inflater, R.layout.bottom_sheet_support_numbers, null, false, component);
  }

  public static BottomSheetSupportNumbersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetSupportNumbersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view whose root was inflated from bottom_sheet_support_numbers, since the layout
    // id passed here selects the binding class that is built.
    return (BottomSheetSupportNumbersBinding)bind(component, view, R.layout.bottom_sheet_support_numbers);
  }
}
