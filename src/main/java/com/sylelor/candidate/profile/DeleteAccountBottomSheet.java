/*
 * Shows a bottom sheet whose message and buttons depend on whether the current account can be
 * deleted. onAttach injects the AccountManager and reads the deletion status before onCreateView
 * runs initViews, so the status is set by the time the views are built. The host gets the delete
 * tap through the listener passed to setOnDeleteAccountButtonClicked, and cancel simply dismisses
 * the sheet.
 */
package com.sylelor.candidate.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sylelor.candidate.R;
import com.sylelor.candidate.databinding.BottomSheetDeleteAccountBinding;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.account.AccountDeletionStatus;
import com.sylelor.candidate.di.account.AccountManager;

import javax.inject.Inject;

public class DeleteAccountBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = DeleteAccountBottomSheet.class.getName();

    private BottomSheetDeleteAccountBinding mBinding;
    private OnDeleteAccountButtonClicked mOnDeleteAccountButtonClicked;
    /**
     * Read once in onAttach and never refreshed, so a status change while the sheet is open does
     * not change what it shows.
     */
    private AccountDeletionStatus mAccountDeletionStatus;

    @Inject
    AccountManager mAccountManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before the next line, since mAccountManager is null until injection fills it.
        ApplicationDependencyInjector.inject(context, this);
        mAccountDeletionStatus = mAccountManager.getDeleteStatus();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.bottom_sheet_delete_account, viewGroup, false);
        initViews();
        return mBinding.getRoot();
    }

    public void setOnDeleteAccountButtonClicked(OnDeleteAccountButtonClicked onDeleteAccountButtonClicked) {
        mOnDeleteAccountButtonClicked = onDeleteAccountButtonClicked;
    }

    public interface OnDeleteAccountButtonClicked {
        void onDeleteClicked();
    }

    private void initViews() {
        // Only NoPasswordRequired and CannotDelete are accepted; any other value throws, and a
        // null status makes the enum switch throw a NullPointerException.
        switch (mAccountDeletionStatus) {
            case NoPasswordRequired:
                mBinding.deleteAccountDetails.setText(getString(R.string.social_account_delete_message));
                mBinding.deleteAccountTextView.setVisibility(View.VISIBLE);
                break;
            case CannotDelete:
                mBinding.deleteAccountDetails.setText(getString(R.string.account_cant_be_deleted_message));
                // With the delete button gone, cancel is the only way out of the sheet in this
                // state.
                mBinding.deleteAccountTextView.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalStateException("Invalid account deletion status");
        }
        mBinding.deleteAccountTextView.setOnClickListener(view -> {
            // The listener is optional; a tap with none set does nothing and leaves the sheet
            // open.
            if (mOnDeleteAccountButtonClicked != null) {
                mOnDeleteAccountButtonClicked.onDeleteClicked();
            }
        });
        mBinding.cancelDeleteTextView.setOnClickListener(v -> dismiss());
    }
}
