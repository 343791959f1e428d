/*
 * Abstract binding for a bottom sheet whose only exposed view is the RecyclerView listing
 * available verification methods. Static inflate overloads create an instance from
 * R.layout.fragment_available_mfa_methods_bottom_sheet, either attached to a parent or detached,
 * and the bind overloads wrap an already inflated view. Overloads without a component argument
 * pass the default component from DataBindingUtil.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.R;

public abstract class FragmentAvailableMfaMethodsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView availableVerificationRecyclerView;

  /**
   * _localFieldCount is passed through to the base class, and the recycler view comes from the
   * subclass's view lookup.
   */
  protected FragmentAvailableMfaMethodsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView availableVerificationRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableVerificationRecyclerView = availableVerificationRecyclerView;
  }

  @NonNull
  public static FragmentAvailableMfaMethodsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvailableMfaMethodsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the bottom sheet layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentAvailableMfaMethodsBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_available_mfa_methods_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAvailableMfaMethodsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and a detached inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvailableMfaMethodsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the returned root view.
    return ViewDataBinding.<FragmentAvailableMfaMethodsBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_available_mfa_methods_bottom_sheet, null, false, component);
  }

  public static FragmentAvailableMfaMethodsBottomSheetBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvailableMfaMethodsBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for view using this layout id, and the result
    // is cast to this type.
    return (FragmentAvailableMfaMethodsBottomSheetBinding)bind(component, view, R.layout.fragment_available_mfa_methods_bottom_sheet);
  }
}
