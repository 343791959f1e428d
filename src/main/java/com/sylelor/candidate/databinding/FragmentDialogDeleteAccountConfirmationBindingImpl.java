/*
 * Binds the delete-account confirmation dialog layout, which declares no variables and no observed
 * fields. It locates the root RelativeLayout and five views by id and hands them to the base class
 * fields. A single dirty bit tracks whether the first pass has run.
 */
package com.sylelor.candidate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;

public class FragmentDialogDeleteAccountConfirmationBindingImpl extends FragmentDialogDeleteAccountConfirmationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // All five exposed views are found by id into slots 1 to 5, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeDialog, 1);
    sViewsWithIds.put(R.id.showHidePasswordTextInput, 2);
    sViewsWithIds.put(R.id.confirmDeletionPasswordEditText, 3);
    sViewsWithIds.put(R.id.deleteAccountButton, 4);
    sViewsWithIds.put(R.id.progressBarCyclic, 5);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentDialogDeleteAccountConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentDialogDeleteAccountConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. That is why the
    // edit text from slot 3 comes second and the input layout from slot 2 comes last.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; it marks that the first pass is pending.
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
    // Returns true for any id but stores nothing, because the layout declares no variables.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a pass only clears the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
