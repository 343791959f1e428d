/*
 * Binds the job application form layout: the constructor looks up eight views in one pass, hands
 * seven to the parent's fields, keeps the root RelativeLayout here and queues a first binding
 * pass. The class has no variables or observed fields, so the dirty flag only records whether that
 * pass is still pending, and executeBindings just clears it.
 */
package com.sylelor.candidate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylelor.candidate.R;

public class ActivityJobApplicationFormBindingImpl extends ActivityJobApplicationFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids fill slots 1 to 7 of the bindings array; slot 0 is the root, so mapBindings is given
        // a size of 8.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.jobApplicationViewPager, 2);
        sViewsWithIds.put(R.id.viewPagerActions, 3);
        sViewsWithIds.put(R.id.previousPage, 4);
        sViewsWithIds.put(R.id.nextPage, 5);
        sViewsWithIds.put(R.id.send, 6);
        sViewsWithIds.put(R.id.progress, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityJobApplicationFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityJobApplicationFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; the casts are in argument order, not slot
        // order, e.g. slot 2 (jobApplicationViewPager) comes first and slot 5 (nextPage) second.
        super(bindingComponent, root, 0
            , (com.sylelor.candidate.views.ui.SwipeableViewPager) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag used to find the root during mapping; setRootTag links this binding to the
        // root view, and invalidateAll sets the pending flag for the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
