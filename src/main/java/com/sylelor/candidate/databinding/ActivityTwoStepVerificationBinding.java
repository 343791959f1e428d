/*
 * Declares the two-step verification screen binding: nine public final view fields filled by the
 * protected constructor, plus static factories that inflate activity_two_step_verification or bind
 * a view already inflated from it. It holds no bindable variables, so callers use it only to reach
 * views, and the implementation class supplies those views in constructor order.
 */
package com.sylelor.candidate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;

public abstract class ActivityTwoStepVerificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView authMessageText;

  @NonNull
  public final TextView didntGetItTv;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final AppCompatEditText otpEditText;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final TextView selectAnotherMethodButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views are received already cast from the mapped array and stored unchanged; the parameter
   * order must match the implementation's call, or fields would receive the wrong views of the
   * same type, since several parameters are TextViews.
   */
  protected ActivityTwoStepVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView authMessageText, TextView didntGetItTv, Button loginBtn,
      TextView orTv, AppCompatEditText otpEditText, FrameLayout progressBarLayout,
      TextView resendButton, TextView selectAnotherMethodButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authMessageText = authMessageText;
    this.didntGetItTv = didntGetItTv;
    this.loginBtn = loginBtn;
    this.orTv = orTv;
    this.otpEditText = otpEditText;
    this.progressBarLayout = progressBarLayout;
    this.resendButton = resendButton;
    this.selectAnotherMethodButton = selectAnotherMethodButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTwoStepVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the result to root, while false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoStepVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTwoStepVerificationBinding>inflateInternal(inflater, R.layout.activity_two_step_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoStepVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view has no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoStepVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTwoStepVerificationBinding>inflateInternal(inflater, R.layout.activity_two_step_verification, null, false, component);
  }

  public static ActivityTwoStepVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoStepVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from activity_two_step_verification; the cast
    // assumes the view came from that layout.
    return (ActivityTwoStepVerificationBinding)bind(component, view, R.layout.activity_two_step_verification);
  }
}
