/*
 * Abstract data binding for activity_candidate_opt_in_out: it holds the screen's views, the
 * bindings of its included empty and error layouts, and the bindable view model. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and bind goes through the
 * mapper lookup. For this layout DataBinderMapperImpl builds ActivityCandidateOptInOutBindingImpl,
 * the concrete subclass that implements setViewModel.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylelor.candidate.R;
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutViewModel;

public abstract class ActivityCandidateOptInOutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView brandsRecyclerView;

  /**
   * The included layouts appear as their own bindings, not as raw views, so their variables can be
   * set through them.
   */
  @NonNull
  public final EmptyItemsLayoutBinding emptyLayout;

  @NonNull
  public final ErrorStateLayoutBinding errorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CandidateOptInOutViewModel mViewModel;

  protected ActivityCandidateOptInOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView brandsRecyclerView,
      EmptyItemsLayoutBinding emptyLayout,
      ErrorStateLayoutBinding errorLayout,
      ProgressBar progressBar,
      SwipeRefreshLayout swipeRefreshLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandsRecyclerView = brandsRecyclerView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CandidateOptInOutViewModel viewModel);

  @Nullable
  public CandidateOptInOutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCandidateOptInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCandidateOptInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root must carry tag layout/activity_candidate_opt_in_out_0, or
    // DataBinderMapperImpl throws IllegalArgumentException.
    return ViewDataBinding.<ActivityCandidateOptInOutBinding>inflateInternal(inflater, R.layout.activity_candidate_opt_in_out, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCandidateOptInOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCandidateOptInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with a null parent and no attaching.
    return ViewDataBinding.<ActivityCandidateOptInOutBinding>inflateInternal(inflater, R.layout.activity_candidate_opt_in_out, null, false, component);
  }

  public static ActivityCandidateOptInOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCandidateOptInOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds ActivityCandidateOptInOutBindingImpl for this
    // layout id when the view's tag matches.
    return (ActivityCandidateOptInOutBinding)bind(component, view, R.layout.activity_candidate_opt_in_out);
  }
}
