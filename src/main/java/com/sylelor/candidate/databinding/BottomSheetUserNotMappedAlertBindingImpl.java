/*
 * Concrete binding for the user-not-mapped alert sheet that finds its two buttons by id and takes
 * the root from slot 0. The constructor hands the three views to the parent in its parameter
 * order, clears the root's mapping tag and tags the root with this binding. It then invalidates
 * with the 0x2 bit. setVariable routes id 8 to setMessage, which only stores the string.
 * executeBindings just clears mDirtyFlags, since no view here reads the message.
 */
package com.sylelor.candidate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;

public class BottomSheetUserNotMappedAlertBindingImpl extends BottomSheetUserNotMappedAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.call_btn fills slot 1 and R.id.send_email_btn fills slot 2 of the bindings array.
        sViewsWithIds.put(R.id.call_btn, 1);
        sViewsWithIds.put(R.id.send_email_btn, 2);
    }

    public BottomSheetUserNotMappedAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0 and the two buttons at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BottomSheetUserNotMappedAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parent's parameters: slot 1 as callBtn, slot 0 as the
        // root layout, slot 2 as sendEmailBtn.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (LinearLayout) bindings[0]
            , (Button) bindings[2]
            );
        // The root was found by its mapping tag, which is cleared here before setRootTag stores
        // this binding on it.
        this.indeedBottomSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag; the lower bit 0x1 belongs to the message.
                mDirtyFlags = 0x2L;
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
        // 8: message
        if (8 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Taking the lock keeps this reset consistent with the read in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Message
        flag 1 (0x2L): null
    flag mapping end*/
}
