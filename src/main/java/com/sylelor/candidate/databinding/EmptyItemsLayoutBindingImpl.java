/*
 * Concrete binding for the empty-items layout that copies four variables into five views whenever
 * a rebind runs. Each setter stores its value, ORs its own bit into mDirtyFlags, notifies property
 * listeners and requests a rebind. executeBindings takes a snapshot of the flags and clears them.
 * It then updates only the views whose mask shares a bit with that snapshot. The catch-all bit
 * 0x10, set by invalidateAll, is part of every mask, so a full invalidate refreshes all four view
 * groups at once.
 */
package com.sylelor.candidate.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sylelor.candidate.utils.BindingAdapters;

public class EmptyItemsLayoutBindingImpl extends EmptyItemsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
    sIncludes = null;
    // No view is found by id; all five come from the binding tags placed in the layout.
    sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public EmptyItemsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4: the LinearLayout root, the FrameLayout, the ImageView and
        // two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmptyItemsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2 goes to the parent as imageView; the other slots are kept in this class's
        // private fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        // Each bound view's mapping tag is cleared once it has been captured, so the tags are not
        // read again later.
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The field initializer for mDirtyFlags runs before this constructor body, and
        // invalidateAll then narrows that all-ones value to the single 0x10 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: after this call the flags equal 0x10, so each check in executeBindings
                // (0x11, 0x12, 0x14, 0x18) is non-zero and every view is written.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: image, 10: title, 5: isEmpty, 8: message
        if (4 == variableId) {
            setImage((android.graphics.drawable.Drawable) variable);
        }
        else if (10 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable Drawable Image) {
        this.mImage = Image;
        synchronized(this) {
            // ORing keeps bits set by other setters since the last rebind, so several changes
            // before one frame are all applied together.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that id 4 changed; this is separate from the view
        // refresh below.
        notifyPropertyChanged(4);
        // Only schedules executeBindings; the views change later, not inside this setter.
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsEmpty(@Nullable Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen in one locked block, so a setter that runs concurrently
        // either lands in this snapshot or sets a bit for the next pass, and its bit is never
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable image = mImage;
        java.lang.String title = mTitle;
        java.lang.Boolean isEmpty = mIsEmpty;
        java.lang.String message = mMessage;

        // The defaults are used only when their mask does not match, and in that case the matching
        // write below is skipped as well.
        boolean imageJavaLangObjectNull = false;
        boolean androidDatabindingViewDataBindingSafeUnboxIsEmpty = false;
        boolean titleJavaLangObjectNull = false;

        // Example: after only setImage the snapshot is 0x1, 0x1 & 0x11 is non-zero, and so only
        // this computation and the image writes below run.
        if ((dirtyFlags & 0x11L) != 0) {
                    // read image != null
                    imageJavaLangObjectNull = (image) != (null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                    // read title != null
                    titleJavaLangObjectNull = (title) != (null);
        }
        // safeUnbox turns a null isEmpty into false, so passing null is treated the same as
        // passing false.
        if ((dirtyFlags & 0x14L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                    androidDatabindingViewDataBindingSafeUnboxIsEmpty = ViewDataBinding.safeUnbox(isEmpty);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The FrameLayout's showHide value depends only on whether image is non-null, so both
            // calls share the 0x11 mask.
            BindingAdapters.setImageDrawable(this.imageView, image);
            BindingAdapters.showHide(this.mboundView1, imageJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The root LinearLayout is passed the unboxed isEmpty value, which is false for null.
            BindingAdapters.showHide(this.mboundView0, androidDatabindingViewDataBindingSafeUnboxIsEmpty);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Title text and the title view's showHide value both change with the title, so they
            // share the 0x12 mask; a null title gives false.
            TextViewBindingAdapter.setText(this.mboundView3, title);
            BindingAdapters.showHide(this.mboundView3, titleJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Message text has no showHide call and is set whenever the message bit or the
            // catch-all bit is present.
            TextViewBindingAdapter.setText(this.mboundView4, message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): title
        flag 2 (0x4L): isEmpty
        flag 3 (0x8L): message
        flag 4 (0x10L): null
    flag mapping end*/
}
