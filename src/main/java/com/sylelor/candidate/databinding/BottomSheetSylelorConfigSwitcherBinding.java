/*
 * Typed view holder for the config switcher bottom sheet layout, exposing its close ImageView and
 * its RecyclerView, with no bindable variables. The inflate overloads reach
 * ViewDataBinding.inflateInternal with the layout id. The bind overloads cast the binding built
 * for a view that is already inflated. The forms without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.R;

public abstract class BottomSheetSylelorConfigSwitcherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RecyclerView envList;

  /**
   * Called by the subclass with views it has already found, so both public fields are fixed for
   * the life of the binding.
   */
  protected BottomSheetSylelorConfigSwitcherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeImageView, RecyclerView envList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.envList = envList;
  }

  @NonNull
  public static BottomSheetSylelorConfigSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which may be null, when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSylelorConfigSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root is still used for
    // layout params when it is non-null and attachToRoot is false.
    return ViewDataBinding.<BottomSheetSylelorConfigSwitcherBinding>inflateInternal(inflater, R.layout.bottom_sheet_sylelor_config_switcher, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetSylelorConfigSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSylelorConfigSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, leaving placement to the caller.
    return ViewDataBinding.<BottomSheetSylelorConfigSwitcherBinding>inflateInternal(inflater, R.layout.bottom_sheet_sylelor_config_switcher, null, false, component);
  }

  public static BottomSheetSylelorConfigSwitcherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetSylelorConfigSwitcherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects which binding class is built, so the view must come from
    // the config switcher layout for the cast to hold.
    return (BottomSheetSylelorConfigSwitcherBinding)bind(component, view, R.layout.bottom_sheet_sylelor_config_switcher);
  }
}
