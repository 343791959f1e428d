/*
 * Declares the typed view holder for the error_state_layout, exposing one ImageView and four
 * bindable values: a dataError flag, an image, a message and a subMessage. Each value has an
 * abstract setter for a subclass to implement and a getter that returns the protected field. The
 * inflate overloads all resolve to ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads cast the binding built for a view that is already inflated. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.sylelor.candidate.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;

public abstract class ErrorStateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Boxed Boolean, so null stays distinct from false until something unboxes it.
   */
  @Bindable
  protected Boolean mDataError;

  @Bindable
  protected Drawable mImage;

  @Bindable
  protected String mMessage;

  /**
   * Second line of text; null until setSubMessage is called.
   */
  @Bindable
  protected String mSubMessage;

  /**
   * Only the ImageView is public; a subclass holds any other views in the layout.
   */
  protected ErrorStateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * Abstract so the concrete binding decides how a change reaches the views.
   */
  public abstract void setDataError(@Nullable Boolean dataError);

  @Nullable
  public Boolean getDataError() {
    return mDataError;
  }

  /**
   * Accepts null; getMessage returns exactly what was last stored.
   */
  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  /**
   * Same contract as setMessage, applied to the subMessage field.
   */
  public abstract void setSubMessage(@Nullable String subMessage);

  @Nullable
  public String getSubMessage() {
    return mSubMessage;
  }

  /**
   * The stored Drawable is what getImage returns.
   */
  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  @NonNull
  public static ErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the global default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params and also receives the inflated view when attachToRoot is true.
    return ViewDataBinding.<ErrorStateLayoutBinding>inflateInternal(inflater, R.layout.error_state_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, leaving attachment to the caller.
    return ViewDataBinding.<ErrorStateLayoutBinding>inflateInternal(inflater, R.layout.error_state_layout, null, false, component);
  }

  public static ErrorStateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorStateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the view must be the root of
    // error_state_layout for this cast to hold.
    return (ErrorStateLayoutBinding)bind(component, view, R.layout.error_state_layout);
  }
}
