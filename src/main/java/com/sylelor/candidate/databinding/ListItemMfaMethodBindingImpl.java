/*
 * Puts the title of an MFAMethodType on the row's button. setItem records the value, marks bit 0x1
 * dirty under the object lock, notifies listeners and schedules a rebind. executeBindings then
 * takes and clears the dirty bits and sets the button text whenever any bit in the 0x3 mask is
 * set.
 */
package com.sylelor.candidate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemMfaMethodBindingImpl extends ListItemMfaMethodBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ListItemMfaMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root view itself is the button, cast from index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ListItemMfaMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[0]
        );
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone is still inside the 0x3 mask, so the pass after construction sets the text
        // even if setItem was never called.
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
    // Any id other than 7 returns false and stores nothing. 7 is also the id that setItem
    // notifies.
    if (7 == variableId) {
      setItem((com.sylelor.candidate.di.auth.amplify.result.MFAMethodType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.sylelor.candidate.di.auth.amplify.result.MFAMethodType Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.sylelor.candidate.di.auth.amplify.result.MFAMethodType item = mItem;
    int androidStringItemTitleInt0 = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
            // read item.title
            androidStringItemTitleInt0 = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.button.setText(androidStringItemTitleInt0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
