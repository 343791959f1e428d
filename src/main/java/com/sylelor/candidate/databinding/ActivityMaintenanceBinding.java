/*
 * Declares the maintenance screen binding: final fields for eight views, a bindable view model
 * slot, and static factories that either inflate activity_maintenance or bind a view already
 * inflated from it. Subclasses fill the fields through the protected constructor and implement
 * setViewModel so that storing a new model leads to a rebind, while getViewModel only returns what
 * was last stored.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;
import com.sylelor.candidate.maintenance.MaintenanceViewModel;

public abstract class ActivityMaintenanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImageview;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout maintenanceContent;

  @NonNull
  public final ImageView maintenanceImageview;

  @NonNull
  public final TextView maintenanceTimeUpTextview;

  @NonNull
  public final LinearLayout textsContent;

  @NonNull
  public final Button tryAgainButton;

  @NonNull
  public final ConstraintLayout tryAgainContent;

  /**
   * Null until setViewModel is called; the binding reads it at the start of each binding pass.
   */
  @Bindable
  protected MaintenanceViewModel mViewModel;

  /**
   * The views arrive already cast from the mapped views array, in the order the implementation
   * passes them, and are stored unchanged so callers can reach them directly.
   */
  protected ActivityMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImageview, ConstraintLayout main, ConstraintLayout maintenanceContent,
      ImageView maintenanceImageview, TextView maintenanceTimeUpTextview,
      LinearLayout textsContent, Button tryAgainButton, ConstraintLayout tryAgainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImageview = logoImageview;
    this.main = main;
    this.maintenanceContent = maintenanceContent;
    this.maintenanceImageview = maintenanceImageview;
    this.maintenanceTimeUpTextview = maintenanceTimeUpTextview;
    this.textsContent = textsContent;
    this.tryAgainButton = tryAgainButton;
    this.tryAgainContent = tryAgainContent;
  }

  public abstract void setViewModel(@Nullable MaintenanceViewModel viewModel);

  @Nullable
  public MaintenanceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated layout is added to
    // root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMaintenanceBinding>inflateInternal(inflater, R.layout.activity_maintenance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMaintenanceBinding>inflateInternal(inflater, R.layout.activity_maintenance, null, false, component);
  }

  public static ActivityMaintenanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_maintenance; the cast assumes
    // the view came from that layout.
    return (ActivityMaintenanceBinding)bind(component, view, R.layout.activity_maintenance);
  }
}
