/*
 * Abstract binding for the job application form layout. It holds final references to the view
 * pager, the previous, next and send buttons, the progress text, the toolbar, and the actions
 * container. Static inflate and bind methods create an instance from
 * R.layout.activity_job_application_form or attach to an existing view.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;
import com.sylelor.candidate.views.ui.SwipeableViewPager;

public abstract class ActivityJobApplicationFormBinding extends ViewDataBinding {
  @NonNull
  public final SwipeableViewPager jobApplicationViewPager;

  @NonNull
  public final Button nextPage;

  @NonNull
  public final Button previousPage;

  @NonNull
  public final TextView progress;

  @NonNull
  public final Button send;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout viewPagerActions;

  /**
   * The subclass passes in the views it located, and each is stored once in a final field.
   */
  protected ActivityJobApplicationFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeableViewPager jobApplicationViewPager, Button nextPage,
      Button previousPage, TextView progress, Button send, Toolbar toolbar,
      RelativeLayout viewPagerActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jobApplicationViewPager = jobApplicationViewPager;
    this.nextPage = nextPage;
    this.previousPage = previousPage;
    this.progress = progress;
    this.send = send;
    this.toolbar = toolbar;
    this.viewPagerActions = viewPagerActions;
  }

  @NonNull
  public static ActivityJobApplicationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobApplicationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_job_application_form into root when attachToRoot
    // is true and returns the binding typed as this class.
    return ViewDataBinding.<ActivityJobApplicationFormBinding>inflateInternal(inflater, R.layout.activity_job_application_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJobApplicationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobApplicationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // somewhere itself.
    return ViewDataBinding.<ActivityJobApplicationFormBinding>inflateInternal(inflater, R.layout.activity_job_application_form, null, false, component);
  }

  public static ActivityJobApplicationFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobApplicationFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up or creates the binding for view using this layout id, and the result
    // is cast to this type.
    return (ActivityJobApplicationFormBinding)bind(component, view, R.layout.activity_job_application_form);
  }
}
