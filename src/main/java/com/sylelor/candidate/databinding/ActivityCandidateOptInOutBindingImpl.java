/*
 * Binds the candidate opt-in/out screen's view model to a swipe-refresh layout, a progress bar,
 * and two included layouts for the empty and error states. Setting the view model, or a change in
 * any of its four observed LiveData values, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, rereads only the LiveData whose bits are set,
 * re-registers observers on them, and pushes the values into the views and the included bindings.
 * The included bindings are invalidated, given the lifecycle owner, and executed together with
 * this one.
 */
package com.sylelor.candidate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylelor.candidate.BR;
import com.sylelor.candidate.R;
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutViewModel;
import com.sylelor.candidate.utils.BindingAdapters;

public class ActivityCandidateOptInOutBindingImpl extends ActivityCandidateOptInOutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in the bindings array: 0 root LinearLayout, 1 FrameLayout, 2 swipe layout, 3
        // progress bar, 4 and 5 the included layouts, 6 toolbar, 7 recycler view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Both included layouts sit inside the FrameLayout at slot 1; their bindings land in slots
        // 4 and 5, in the order of the name and id arrays.
        sIncludes.setIncludes(1,
            new String[] {"empty_items_layout", "error_state_layout"},
            new int[] {4, 5},
            new int[] {R.layout.empty_items_layout, R.layout.error_state_layout});
        // The toolbar and recycler view have ids but no bound expression, so they are located by
        // id into slots 6 and 7 and still reach the base class fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.brandsRecyclerView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // listeners
    private OnRefreshListenerImpl mViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;

    public ActivityCandidateOptInOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 8 entries, one per slot
        // listed in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCandidateOptInOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching the LiveData slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (EmptyItemsLayoutBinding) bindings[4]
            , (ErrorStateLayoutBinding) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Registering the included bindings as children ties them to this binding, so they are
        // rebound along with it.
        setContainedBinding(this.emptyLayout);
        setContainedBinding(this.errorLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The bound views had tags used only to find them during mapping; those tags are cleared
        // once the views are collected.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Associates this binding with the root view so that a later bind(view) call on the same
        // root can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is replaced, not ORed, with 0x20 (flag 5). That bit lies inside every
                // mask in executeBindings (0x31, 0x32, 0x34, 0x38, 0x30), so the next pass rereads
                // all LiveData, rebuilds the listener and reloads the strings.
                mDirtyFlags = 0x20L;
        }
        // The included layouts also get full passes, because executeBindings pushes the title,
        // messages and flags into them.
        emptyLayout.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for this binding too.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout accepts; any other id returns false. A value
        // of the wrong type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CandidateOptInOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CandidateOptInOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 (flag 4) is inside every LiveData mask, so swapping the view model refetches
            // all four LiveData and the refresh listener. It is not inside 0x20, so the constant
            // strings are not reloaded.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding is given the same lifecycle owner as this one.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Slot n maps to bit 1<<n,
        // and an unknown slot causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData(0x1L, fieldId);
            case 1 :
                return onChangeLiveData(0x2L, fieldId);
            case 2 :
                return onChangeLiveData(0x4L, fieldId);
            case 3 :
                return onChangeLiveData(0x8L, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(long flag, int fieldId) {
        // Only BR._all, the id a LiveData change arrives with, marks the field dirty. Any other id
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock. A change that arrives during this
            // pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CandidateOptInOutViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelIsRefreshingLiveData = null;
        boolean viewModelIsRefreshingLiveDataGetValue = false;
        LiveData<Boolean> viewModelIsLoadingLiveData = null;
        boolean viewModelIsLoadingLiveDataGetValue = false;
        LiveData<Boolean> viewModelIsEmptyLiveData = null;
        Boolean viewModelIsEmptyLiveDataGetValue = null;
        LiveData<Boolean> viewModelIsErrorLiveData = null;
        Boolean viewModelIsErrorLiveDataGetValue = null;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;

        // 0x3f covers all six flags, so this whole read phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is the refreshing bit 0x1 plus the view-model bit 0x10 plus the full-invalidate
            // bit 0x20. For example, a refreshing-only change leaves dirtyFlags at 0x01, which
            // passes this block and the 0x31 view update but no other block.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRefreshingLiveData
                    viewModelIsRefreshingLiveData = viewModel.isRefreshingLiveData();
                }
                // This runs even when the LiveData is null, so the observer left on slot 0 from an
                // earlier view model or LiveData is dropped.
                updateLiveDataRegistration(0, viewModelIsRefreshingLiveData);
                if (viewModelIsRefreshingLiveData != null) {
                    // safeUnbox turns a null value into false, so the refresh indicator is off
                    // until a value is posted.
                    viewModelIsRefreshingLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelIsRefreshingLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoadingLiveData
                    viewModelIsLoadingLiveData = viewModel.isLoadingLiveData();
                }
                updateLiveDataRegistration(1, viewModelIsLoadingLiveData);
                if (viewModelIsLoadingLiveData != null) {
                    viewModelIsLoadingLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelIsLoadingLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmptyLiveData
                    viewModelIsEmptyLiveData = viewModel.isEmptyLiveData();
                }
                updateLiveDataRegistration(2, viewModelIsEmptyLiveData);
                if (viewModelIsEmptyLiveData != null) {
                    // The empty and error values stay boxed, and a null is handed to the included
                    // layout unchanged.
                    viewModelIsEmptyLiveDataGetValue = viewModelIsEmptyLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isErrorLiveData
                    viewModelIsErrorLiveData = viewModel.isErrorLiveData();
                }
                updateLiveDataRegistration(3, viewModelIsErrorLiveData);
                if (viewModelIsErrorLiveData != null) {
                    viewModelIsErrorLiveDataGetValue = viewModelIsErrorLiveData.getValue();
                }
            }
            // The listener depends only on the view model itself, so it is rebuilt only for bit
            // 0x10 or 0x20. With a null view model it stays null.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read () -> viewModel.refresh()
                viewModelRefreshListener = (((mViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null)
                    ? (mViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl())
                    : mViewModelRefreshAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel));
            }
        }
        // The string resources do not depend on the view model, so they are read only on a full
        // invalidate (0x20).
        if ((dirtyFlags & 0x20L) != 0) {
            // read @string/opt_in_out_empty_title, @string/opt_in_out_empty_message, @string/opt_in_out_error_*
            this.emptyLayout.setTitle(getRoot().getResources().getString(R.string.opt_in_out_empty_title));
            this.emptyLayout.setMessage(getRoot().getResources().getString(R.string.opt_in_out_empty_message));
            this.errorLayout.setMessage(getRoot().getResources().getString(R.string.opt_in_out_error_message));
            this.errorLayout.setSubMessage(getRoot().getResources().getString(R.string.opt_in_out_error_sub_message));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.emptyLayout.setIsEmpty(viewModelIsEmptyLiveDataGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.errorLayout.setDataError(viewModelIsErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.showHide(this.progressBar, viewModelIsLoadingLiveDataGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // setRefreshing receives the unboxed flag, so a null LiveData or value shows the
            // indicator as off.
            this.swipeRefreshLayout.setRefreshing(viewModelIsRefreshingLiveDataGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null listener here, from a null view model, replaces any listener installed
            // earlier.
            this.swipeRefreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        // The included bindings run last, so the values set on them above take effect in this same
        // pass.
        executeBindingsOn(emptyLayout);
        executeBindingsOn(errorLayout);
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        /**
         * Target view model. The same instance is reused and retargeted by setValue.
         */
        private CandidateOptInOutViewModel value;
        public OnRefreshListenerImpl setValue(CandidateOptInOutViewModel value) {
            this.value = value;
            // Returns null for a null target, so the caller installs no listener.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.refresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isRefreshingLiveData
        flag 1 (0x2L): viewModel.isLoadingLiveData
        flag 2 (0x4L): viewModel.isEmptyLiveData
        flag 3 (0x8L): viewModel.isErrorLiveData
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
