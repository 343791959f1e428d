/*
 * Gives typed access to the views of the list_item_candidate_opt_in_out layout and to the
 * CandidateOptInOutItem they show. Callers get an instance from an inflate overload or from bind,
 * then pass the item to setCandidateOptInOutItem. ListItemCandidateOptInOutBindingImpl stores that
 * item and writes its name into brandName on the next rebind.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutItem;

public abstract class ListItemCandidateOptInOutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final SwitchCompat optOutToggle;

  @Bindable
  protected CandidateOptInOutItem mCandidateOptInOutItem;

  /**
   * The subclass picks the three views out of the inflated layout by slot and passes zero for
   * _localFieldCount, so no observable fields are watched.
   */
  protected ListItemCandidateOptInOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView brandImage,
      TextView brandName,
      SwitchCompat optOutToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandImage = brandImage;
    this.brandName = brandName;
    this.optOutToggle = optOutToggle;
  }

  public abstract void setCandidateOptInOutItem(@Nullable CandidateOptInOutItem candidateOptInOutItem);

  @Nullable
  public CandidateOptInOutItem getCandidateOptInOutItem() {
    return mCandidateOptInOutItem;
  }

  @NonNull
  public static ListItemCandidateOptInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCandidateOptInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is inflated with root's layout params but the caller must
    // add it to root.
    return ViewDataBinding.<ListItemCandidateOptInOutBinding>inflateInternal(inflater, R.layout.list_item_candidate_opt_in_out, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCandidateOptInOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCandidateOptInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params that the root element would take from a parent are
    // not applied.
    return ViewDataBinding.<ListItemCandidateOptInOutBinding>inflateInternal(inflater, R.layout.list_item_candidate_opt_in_out, null, false, component);
  }

  public static ListItemCandidateOptInOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCandidateOptInOutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the list_item_candidate_opt_in_out layout on view and casts it to
    // this type.
    return (ListItemCandidateOptInOutBinding)bind(component, view, R.layout.list_item_candidate_opt_in_out);
  }
}
