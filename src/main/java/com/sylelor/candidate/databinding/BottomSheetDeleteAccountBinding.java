/*
 * Declares the delete-account bottom sheet binding: four view fields, one bindable message string,
 * and static factories that inflate bottom_sheet_delete_account or bind an existing view of it.
 * The implementation fills the fields through the protected constructor and provides setMessage,
 * while getMessage returns whatever was last stored.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;

public abstract class BottomSheetDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelDeleteTextView;

  @NonNull
  public final TextView deleteAccountDetails;

  @NonNull
  public final LinearLayout deleteAccountMainLL;

  @NonNull
  public final TextView deleteAccountTextView;

  /**
   * Stored string for the message variable, null until set.
   */
  @Bindable
  protected String mMessage;

  /**
   * Receives the four views in parameter order, already cast; the implementation passes its root
   * layout as deleteAccountMainLL.
   */
  protected BottomSheetDeleteAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelDeleteTextView, TextView deleteAccountDetails,
      LinearLayout deleteAccountMainLL, TextView deleteAccountTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelDeleteTextView = cancelDeleteTextView;
    this.deleteAccountDetails = deleteAccountDetails;
    this.deleteAccountMainLL = deleteAccountMainLL;
    this.deleteAccountTextView = deleteAccountTextView;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static BottomSheetDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot follow LayoutInflater rules, so false only
    // borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetDeleteAccountBinding>inflateInternal(inflater, R.layout.bottom_sheet_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetDeleteAccountBinding>inflateInternal(inflater, R.layout.bottom_sheet_delete_account, null, false, component);
  }

  public static BottomSheetDeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetDeleteAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from bottom_sheet_delete_account.
    return (BottomSheetDeleteAccountBinding)bind(component, view, R.layout.bottom_sheet_delete_account);
  }
}
