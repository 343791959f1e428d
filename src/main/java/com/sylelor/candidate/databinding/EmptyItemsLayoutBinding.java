/*
 * Declares the typed view holder for the empty_items_layout, exposing one ImageView and four
 * bindable values: an image, an isEmpty flag, a message and a title. Each value has an abstract
 * setter that a subclass implements to trigger rebinding, and a getter that returns the protected
 * field. The inflate overloads all reach ViewDataBinding.inflateInternal with this layout id. The
 * bind overloads cast the binding built for a view that is already inflated. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class EmptyItemsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Drawable for imageView; null until setImage is called.
   */
  @Bindable
  protected Drawable mImage;

  /**
   * A boxed Boolean, so null is a third state distinct from false until the subclass unboxes it.
   */
  @Bindable
  protected Boolean mIsEmpty;

  @Bindable
  protected String mMessage;

  @Bindable
  protected String mTitle;

  /**
   * Only the ImageView is public; the other views in the layout are held privately by the
   * subclass.
   */
  protected EmptyItemsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * Implementations are expected to mark the image as dirty so the next rebind pushes it to
   * imageView.
   */
  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Accepts null; the value is kept boxed and passed through as given.
   */
  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static EmptyItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, which is null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, also receives the inflated view
    // as a child.
    return ViewDataBinding.<EmptyItemsLayoutBinding>inflateInternal(inflater, R.layout.empty_items_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyItemsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyItemsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller is responsible for adding getRoot() to the
    // hierarchy.
    return ViewDataBinding.<EmptyItemsLayoutBinding>inflateInternal(inflater, R.layout.empty_items_layout, null, false, component);
  }

  public static EmptyItemsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyItemsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of empty_items_layout, since that layout id decides which binding
    // class is built.
    return (EmptyItemsLayoutBinding)bind(component, view, R.layout.empty_items_layout);
  }
}
