/*
 * Writes a FlavorConfig's display name and a colour that depends on selection onto the row's
 * flavorName TextView. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock, notifies listeners and requests a rebind. executeBindings later takes those bits and
 * refreshes only the view properties whose inputs changed. The constructor maps the views and
 * calls invalidateAll, so the first pass writes everything.
 */
package com.sylelor.candidate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylelor.candidate.R;

public class ListItemEnvBindingImpl extends ListItemEnvBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ListItemEnvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-slot array: slot 0 holds the root LinearLayout and slot 1 the
    // TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ListItemEnvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.flavorName.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the flags rather than ORing into them. Only 0x4 remains, and 0x4 falls
        // inside both the 0x5 and 0x6 masks, so the next pass sets both the text and the colour.
        mDirtyFlags = 0x4L;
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
    // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id returns
    // false and leaves both values untouched.
    if (6 == variableId) {
      setIsSelected((boolean) variable);
    }
    else if (3 == variableId) {
      setFlavorConfig((com.sylelor.candidate.di.harriconfig.FlavorConfig) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSelected(boolean IsSelected) {
    this.mIsSelected = IsSelected;
    synchronized(this) {
      // Bit 0x1 lies inside the 0x5 mask but not 0x6 (0x1 & 0x6 = 0), so a selection change alone
      // recolours the text without rewriting it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setFlavorConfig(@Nullable com.sylelor.candidate.di.harriconfig.FlavorConfig FlavorConfig) {
    this.mFlavorConfig = FlavorConfig;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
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
      // The flags are copied and zeroed in one locked step. A setter running during this pass
      // therefore sets fresh bits that remain for the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isSelected = mIsSelected;
    com.sylelor.candidate.di.harriconfig.FlavorConfig flavorConfig = mFlavorConfig;
    int androidColorColorSelectorFlavorNameAndroidColorColorNavyColor = 0;
    int flavorConfigDisplayName = 0;

    if ((dirtyFlags & 0x5L) != 0) {
      if ((dirtyFlags & 0x5L) != 0) {
          if (isSelected) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
      }


      // read isSelected ? @color/sylelor_actionbar_bg : @color/navy_color
      androidColorColorSelectorFlavorNameAndroidColorColorNavyColor = isSelected ? getColorFromResource(flavorName, R.color.sylelor_actionbar_bg) : getColorFromResource(flavorName, R.color.navy_color);
    }
    if ((dirtyFlags & 0x6L) != 0) {



        // getDisplayName yields an int that setText(int) takes as a string resource id. With no
        // config the value stays 0.
        if (flavorConfig != null) {
            // read flavorConfig.displayName
            flavorConfigDisplayName = flavorConfig.getDisplayName();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.flavorName.setText(flavorConfigDisplayName);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.flavorName.setTextColor(androidColorColorSelectorFlavorNameAndroidColorColorNavyColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isSelected
      flag 1 (0x2L): flavorConfig
      flag 2 (0x4L): null
      flag 3 (0x8L): isSelected ? @color/sylelor_actionbar_bg : @color/navy_color == false
      flag 4 (0x10L): isSelected ? @color/sylelor_actionbar_bg : @color/navy_color == true
    flag mapping end*/
}
