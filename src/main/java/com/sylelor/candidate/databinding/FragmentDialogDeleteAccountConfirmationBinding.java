/*
 * Abstract binding for the delete-account confirmation dialog layout. It exposes the close button,
 * the password input layout and its edit text, the delete button, and a progress indicator as
 * final fields. Static inflate overloads create an instance from
 * R.layout.fragment_dialog_delete_account_confirmation, attached or detached, and the bind
 * overloads wrap an already inflated view. Overloads without a component pass the default
 * component from DataBindingUtil.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sylelor.candidate.R;

public abstract class FragmentDialogDeleteAccountConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeDialog;

  @NonNull
  public final TextInputEditText confirmDeletionPasswordEditText;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final ProgressBar progressBarCyclic;

  @NonNull
  public final TextInputLayout showHidePasswordTextInput;

  /**
   * Views are passed in by the subclass after its lookup and stored once in final fields.
   */
  protected FragmentDialogDeleteAccountConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeDialog,
      TextInputEditText confirmDeletionPasswordEditText,
      Button deleteAccountButton,
      ProgressBar progressBarCyclic,
      TextInputLayout showHidePasswordTextInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDialog = closeDialog;
    this.confirmDeletionPasswordEditText = confirmDeletionPasswordEditText;
    this.deleteAccountButton = deleteAccountButton;
    this.progressBarCyclic = progressBarCyclic;
    this.showHidePasswordTextInput = showHidePasswordTextInput;
  }

  @NonNull
  public static FragmentDialogDeleteAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogDeleteAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentDialogDeleteAccountConfirmationBinding>inflateInternal(inflater, R.layout.fragment_dialog_delete_account_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogDeleteAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and a detached inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogDeleteAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the returned root view.
    return ViewDataBinding.<FragmentDialogDeleteAccountConfirmationBinding>inflateInternal(inflater, R.layout.fragment_dialog_delete_account_confirmation, null, false, component);
  }

  public static FragmentDialogDeleteAccountConfirmationBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogDeleteAccountConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for view using this layout id, and the result
    // is cast to this type.
    return (FragmentDialogDeleteAccountConfirmationBinding)bind(component, view, R.layout.fragment_dialog_delete_account_confirmation);
  }
}
