/*
 * Fills in ListItemCandidateOptInOutBinding for its layout. The constructor maps the layout's
 * views into four slots and schedules a first bind. setCandidateOptInOutItem stores the item and
 * marks it dirty. executeBindings later reads the dirty bits and writes the item's display name
 * into brandName. The setter and executeBindings share the mDirtyFlags bits, which both change
 * under the object's lock.
 */
package com.sylelor.candidate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sylelor.candidate.BR;
import com.sylelor.candidate.R;
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutItem;

public class ListItemCandidateOptInOutBindingImpl extends ListItemCandidateOptInOutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids but no bound expression: brandImage takes slot 2 and optOutToggle slot 3,
    // while slot 0 is the root and slot 1 is brandName.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.brandImage, 2);
    sViewsWithIds.put(R.id.optOutToggle, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ListItemCandidateOptInOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListItemCandidateOptInOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        );
    this.brandName.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces the first rebind to set brandName even before any item is given; with no item the
    // text becomes null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 belongs to no variable and means rebind everything; executeBindings tests it
        // together with bit 0x1 through mask 0x3.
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
    // Only the candidateOptInOutItem id is accepted and any other id returns false; a value of the
    // wrong type fails the cast with ClassCastException.
    if (BR.candidateOptInOutItem == variableId) {
      setCandidateOptInOutItem((CandidateOptInOutItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCandidateOptInOutItem(@Nullable CandidateOptInOutItem CandidateOptInOutItem) {
    this.mCandidateOptInOutItem = CandidateOptInOutItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.candidateOptInOutItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the bits in one locked step, so a setter call during this bind schedules a
    // fresh rebind rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CandidateOptInOutItem candidateOptInOutItem = mCandidateOptInOutItem;
    java.lang.String candidateOptInOutItemExternalName = null;
    java.lang.String candidateOptInOutItemName = null;
    java.lang.String candidateOptInOutItemExternalNameJavaLangObjectNullCandidateOptInOutItemName = null;

    // A null item leaves both names null, so brandName gets null text; otherwise externalName wins
    // when it is not null, e.g. externalName null and name "Shop" shows "Shop".
    if ((dirtyFlags & 0x3L) != 0) {
        if (candidateOptInOutItem != null) {
            // read candidateOptInOutItem.externalName
            candidateOptInOutItemExternalName = candidateOptInOutItem.getExternalName();
            // read candidateOptInOutItem.name
            candidateOptInOutItemName = candidateOptInOutItem.getName();
        }
        // read candidateOptInOutItem.externalName ?? candidateOptInOutItem.name
        candidateOptInOutItemExternalNameJavaLangObjectNullCandidateOptInOutItemName = candidateOptInOutItemExternalName != null
            ? candidateOptInOutItemExternalName : candidateOptInOutItemName;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.brandName, candidateOptInOutItemExternalNameJavaLangObjectNullCandidateOptInOutItemName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): candidateOptInOutItem
      flag 1 (0x2L): null
    flag mapping end*/
}
