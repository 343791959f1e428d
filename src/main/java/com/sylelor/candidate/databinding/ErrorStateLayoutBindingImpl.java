/*
 * Drives an error-state layout from four variables: an error flag, a message, a sub-message and an
 * image. Each setter stores its value, sets its own bit in mDirtyFlags, notifies the property
 * change and requests a rebind. executeBindings takes and clears the bits and updates only the
 * views whose inputs changed. The root is shown only when the error flag is true, and the image
 * container and each text view are shown only when their value is non-null. There are no observed
 * fields, so only the setters trigger work.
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

import com.sylelor.candidate.BR;
import com.sylelor.candidate.utils.BindingAdapters;

public class ErrorStateLayoutBindingImpl extends ErrorStateLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
    // There are no includes and no views found by id; all five slots come from binding tags in the
    // layout.
    sIncludes = null;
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

    public ErrorStateLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root LinearLayout, 1 image FrameLayout, 2 image view, 3 message text, 4
        // sub-message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ErrorStateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Only the image view at slot 2 is exposed through the base class.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 (flag 4) lies inside every mask (0x11, 0x12, 0x14, 0x18), so one pass
                // rewrites every view.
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
        // Each known id routes to its typed setter, where a value of the wrong type throws
        // ClassCastException. An unknown id returns false.
        if (BR.dataError == variableId) {
            setDataError((java.lang.Boolean) variable);
        }
        else if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (BR.subMessage == variableId) {
            setSubMessage((java.lang.String) variable);
        }
        else if (BR.image == variableId) {
            setImage((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataError(@Nullable Boolean DataError) {
        this.mDataError = DataError;
        synchronized(this) {
            // Bit 0x1 passes only the 0x11 checks, so an error-flag change touches only the root
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataError);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 selects the 0x12 blocks, so only the message text and its visibility are
            // updated.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setSubMessage(@Nullable String SubMessage) {
        this.mSubMessage = SubMessage;
        synchronized(this) {
            // Bit 0x4 selects the 0x14 blocks for the sub-message view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subMessage);
        super.requestRebind();
    }
    @Override
    public void setImage(@Nullable Drawable Image) {
        this.mImage = Image;
        synchronized(this) {
            // Bit 0x8 selects the 0x18 block, which updates the image and its container together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are used, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a setter called during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dataError = mDataError;
        java.lang.String message = mMessage;
        java.lang.String subMessage = mSubMessage;
        Drawable image = mImage;

        boolean androidDatabindingViewDataBindingSafeUnboxDataError = false;
        boolean messageJavaLangObjectNull = false;
        boolean subMessageJavaLangObjectNull = false;
        boolean imageJavaLangObjectNull = false;

        if ((dirtyFlags & 0x11L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(dataError)
                    androidDatabindingViewDataBindingSafeUnboxDataError = ViewDataBinding.safeUnbox(dataError);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                    // read message != null
                    messageJavaLangObjectNull = (message) != (null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                    // read subMessage != null
                    subMessageJavaLangObjectNull = (subMessage) != (null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                    // read image != null
                    imageJavaLangObjectNull = (image) != (null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.showHide(this.mboundView0, androidDatabindingViewDataBindingSafeUnboxDataError);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The drawable and its container change together, because both depend only on image.
            BindingAdapters.setImageDrawable(this.imageView, image);
            BindingAdapters.showHide(this.mboundView1, imageJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // With a null message the text is still set, and the view is then hidden.
            TextViewBindingAdapter.setText(this.mboundView3, message);
            BindingAdapters.showHide(this.mboundView3, messageJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, subMessage);
            BindingAdapters.showHide(this.mboundView4, subMessageJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataError
        flag 1 (0x2L): message
        flag 2 (0x4L): subMessage
        flag 3 (0x8L): image
        flag 4 (0x10L): null
    flag mapping end*/
}
