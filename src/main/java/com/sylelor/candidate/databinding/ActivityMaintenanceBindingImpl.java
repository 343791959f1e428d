/*
 * Keeps the maintenance screen views in step with a MaintenanceViewModel. Setting the model, or a
 * change in any of its three observed LiveData values, sets a bit in mDirtyFlags and asks for a
 * rebind; executeBindings then takes and clears those bits, re-reads only the values whose bits
 * are set, re-registers observers on the model's current LiveData objects and pushes the results
 * to the views. The text view gets a formatted return-time string, the progress bar follows the
 * loading flag, and the try-again button follows the refresh flag combined with the loading flag.
 */
package com.sylelor.candidate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylelor.candidate.R;

public class ActivityMaintenanceBindingImpl extends ActivityMaintenanceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only views without binding expressions are looked up by id and take slots 4 to 8; the
        // root (slot 0), text view (1), progress bar (2) and try-again button (3) are found by
        // their binding tags, so mapBindings needs 9 slots.
        sViewsWithIds.put(R.id.logo_imageview, 4);
        sViewsWithIds.put(R.id.maintenance_content, 5);
        sViewsWithIds.put(R.id.maintenance_imageview, 6);
        sViewsWithIds.put(R.id.texts_content, 7);
        sViewsWithIds.put(R.id.try_again_content, 8);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public ActivityMaintenanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMaintenanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, one per observed LiveData: 0 return time, 1 loading, 2 refresh;
        // onFieldChange switches on the same numbers.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Removes the binding tags now that mapping is done; setRootTag links this binding to the
        // root view and invalidateAll queues the first full pass.
        this.main.setTag(null);
        this.maintenanceTimeUpTextview.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.tryAgainButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every view-update mask in executeBindings includes
                // it, so all three views are set on the next pass.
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
        // Only id 11 is consumed, as the view model; other ids return false. A value for id 11
        // that is not a MaintenanceViewModel throws ClassCastException.
        if (11 == variableId) {
            setViewModel((com.sylelor.candidate.maintenance.MaintenanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sylelor.candidate.maintenance.MaintenanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every read mask, so a new model causes all three LiveData objects to
            // be fetched from it and the observers to move to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true result makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaintenanceTimeUpLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoadingLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowRefreshAppConfigLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaintenanceTimeUpLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelMaintenanceTimeUpLiveData, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a whole-value change, which is how LiveData changes arrive; bit
            // 0x1 reaches only the 0x19 mask, so only the return-time text is recomputed. Other
            // field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoadingLiveData, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 is tested by the progress bar mask 0x1a and the try-again mask 0x1e.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowRefreshAppConfigLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowRefreshAppConfigLiveData, int fieldId) {
        switch (fieldId) {
            // Among the view updates, bit 0x4 appears only in the 0x1e masks, so only the
            // try-again button is recomputed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so a change arriving mid-pass sets
        // fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelMaintenanceTimeUpLiveData = null;
        java.lang.String viewModelMaintenanceTimeUpLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoadingLiveData = null;
        java.lang.Boolean viewModelIsLoadingLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoadingLiveData1 = null;
        java.lang.Boolean viewModelIsLoadingLiveData1Value = null;
        boolean viewModelIsLoadingLiveData1ValueToBoolean1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowRefreshAppConfigLiveData = null;
        com.sylelor.candidate.maintenance.MaintenanceViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowRefreshAppConfigLiveDataGetValue = null;
        boolean viewModelShowRefreshAppConfigLiveDataGetValueToBoolean = false;
        boolean viewModelIsLoadingLiveDataGetValueToBoolean = false;
        boolean viewModelIsLoadingLivePlusViewModelShowRefreshAppConfigLive = false;
        java.lang.String mboundView1AndroidStringSylelorWillBeBackOnlineAtApproximatelyTimeViewModelMaintenanceTimeUpLiveDataGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x19 means the return time, the model or a full refresh changed. With a null
            // model the LiveData stays null, the observer in slot 0 is removed and null is passed
            // as the format argument.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.maintenanceTimeUpLiveData
                    viewModelMaintenanceTimeUpLiveData = viewModel.getMaintenanceTimeUpLiveData();
                }
                // Re-registering on each pass moves the observer to the LiveData the current model
                // returns; without it, a new model's changes would go unnoticed.
                updateLiveDataRegistration(0, viewModelMaintenanceTimeUpLiveData);


                if (viewModelMaintenanceTimeUpLiveData != null) {
                    // read viewModel.maintenanceTimeUpLiveData.getValue()
                    viewModelMaintenanceTimeUpLiveDataGetValue = viewModelMaintenanceTimeUpLiveData.getValue();
                }


                // read @string/sylelor_will_be_back_online_at_approximately_time
                mboundView1AndroidStringSylelorWillBeBackOnlineAtApproximatelyTimeViewModelMaintenanceTimeUpLiveDataGetValue = maintenanceTimeUpTextview.getResources().getString(R.string.sylelor_will_be_back_online_at_approximately_time, viewModelMaintenanceTimeUpLiveDataGetValue);
            }
        // Mask 0x1e means loading, refresh, the model or a full refresh changed; the refresh flag
        // is needed whenever the try-again result may change, and a null value unboxes to false.
        if ((dirtyFlags & 0x1eL) != 0) {


                if (viewModel != null) {
                    // read viewModel.showRefreshAppConfigLiveData
                    viewModelShowRefreshAppConfigLiveData = viewModel.getShowRefreshAppConfigLiveData();
                }
                updateLiveDataRegistration(2, viewModelShowRefreshAppConfigLiveData);


                if (viewModelShowRefreshAppConfigLiveData != null) {
                    // read viewModel.showRefreshAppConfigLiveData.getValue()
                    viewModelShowRefreshAppConfigLiveDataGetValue = viewModelShowRefreshAppConfigLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showRefreshAppConfigLiveData.getValue())
                viewModelShowRefreshAppConfigLiveDataGetValueToBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRefreshAppConfigLiveDataGetValue);

            // Records the refresh flag as a bit on the local copy only: 0x40 when true, 0x20 when
            // false; 0x40 decides below whether the loading flag is read again.
            if((dirtyFlags & 0x1eL) != 0) {
                if(viewModelShowRefreshAppConfigLiveDataGetValueToBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Mask 0x1a means loading, the model or a full refresh changed; the unboxed loading flag,
        // false when absent, goes to the progress bar.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoadingLiveData
                    viewModelIsLoadingLiveData = viewModel.isLoadingLiveData();
                }
                updateLiveDataRegistration(1, viewModelIsLoadingLiveData);


                if (viewModelIsLoadingLiveData != null) {
                    // read viewModel.isLoadingLiveData.getValue()
                    viewModelIsLoadingLiveDataGetValue = viewModelIsLoadingLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoadingLiveData.getValue())
                viewModelIsLoadingLiveDataGetValueToBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingLiveDataGetValue);
        }
        }
        // Runs only when refresh was true in this pass, reading the loading LiveData again under
        // slot 1 and negating it; otherwise the negated value stays false, and the conditional
        // below ignores it.
        if ((dirtyFlags & 0x40L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoadingLiveData()
                    viewModelIsLoadingLiveData1 = viewModel.isLoadingLiveData();
                }
                updateLiveDataRegistration(1, viewModelIsLoadingLiveData1);


                if (viewModelIsLoadingLiveData1 != null) {
                    // read viewModel.isLoadingLiveData().getValue()
                    viewModelIsLoadingLiveData1Value = viewModelIsLoadingLiveData1.getValue();
                }


                // read !(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoadingLiveData().getValue()))
                viewModelIsLoadingLiveData1ValueToBoolean1 = !(androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingLiveData1Value));
        }

        // Computes refresh && !loading. With refresh true and loading false, bit 0x40 is set,
        // negated loading is true and the result is true; refresh true and loading true gives
        // false; refresh false gives false without the second read.
        if ((dirtyFlags & 0x1eL) != 0) {
            // read safeUnbox(viewModel.showRefreshAppConfigLiveData.getValue()) ? !safeUnbox(viewModel.isLoadingLiveData().getValue()) : false
            viewModelIsLoadingLivePlusViewModelShowRefreshAppConfigLive = ((viewModelShowRefreshAppConfigLiveDataGetValueToBoolean) ? (viewModelIsLoadingLiveData1ValueToBoolean1) : (false));
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            com.sylelor.candidate.utils.BindingAdapters.showHide(this.tryAgainButton, viewModelIsLoadingLivePlusViewModelShowRefreshAppConfigLive);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.sylelor.candidate.utils.BindingAdapters.showHide(this.mboundView2, viewModelIsLoadingLiveDataGetValueToBoolean);
        }
        // The text is built under the same 0x19 mask, so it is only set in a pass that computed
        // it.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maintenanceTimeUpTextview, mboundView1AndroidStringSylelorWillBeBackOnlineAtApproximatelyTimeViewModelMaintenanceTimeUpLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.maintenanceTimeUpLiveData
        flag 1 (0x2L): viewModel.isLoadingLiveData
        flag 2 (0x4L): viewModel.showRefreshAppConfigLiveData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(viewModel.showRefreshAppConfigLiveData.getValue()) is false
        flag 6 (0x40L): safeUnbox(viewModel.showRefreshAppConfigLiveData.getValue()) is true
    flag mapping end*/
}
