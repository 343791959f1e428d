/*
 * Typed holder for the sheet_candidate_opt_out layout. It exposes five views as final fields set
 * once by the constructor: two MaterialButtons, a MaterialCardView and two TextViews. No bindable
 * variables are declared, so the binding serves only to reach views. The static inflate and bind
 * methods create or attach it for R.layout.sheet_candidate_opt_out, and the overloads without a
 * component forward DataBindingUtil's default component to the deprecated ones.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.sylelor.candidate.R;

public abstract class SheetCandidateOptOutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelAction;

  @NonNull
  public final MaterialCardView closedIcon;

  @NonNull
  public final MaterialButton confirmAction;

  @NonNull
  public final TextView confirmOptOutMessage;

  @NonNull
  public final TextView textView;

  /**
   * The parameters arrive in alphabetical field order. The subclass fills each one from its own
   * slot of the bindings array, so that order must match there.
   */
  protected SheetCandidateOptOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelAction, MaterialCardView closedIcon, MaterialButton confirmAction,
      TextView confirmOptOutMessage, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.closedIcon = closedIcon;
    this.confirmAction = confirmAction;
    this.confirmOptOutMessage = confirmOptOutMessage;
    this.textView = textView;
  }

  @NonNull
  public static SheetCandidateOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetCandidateOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. The binding still refers to
    // the inflated layout, not to root.
    return ViewDataBinding.<SheetCandidateOptOutBinding>inflateInternal(inflater, R.layout.sheet_candidate_opt_out, root, attachToRoot, component);
  }

  @NonNull
  public static SheetCandidateOptOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and passes DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetCandidateOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SheetCandidateOptOutBinding>inflateInternal(inflater, R.layout.sheet_candidate_opt_out, null, false, component);
  }

  public static SheetCandidateOptOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetCandidateOptOutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast assumes it came from
    // sheet_candidate_opt_out.
    return (SheetCandidateOptOutBinding)bind(component, view, R.layout.sheet_candidate_opt_out);
  }
}
