/*
 * Bottom sheet with two action buttons, one to send an email and one to call, which forward taps
 * to an optional OnActionClicked listener. The sheet itself neither sends mail nor dials; the
 * caller decides what each action does. Taps are ignored while no listener is set. The listener is
 * not saved, so after the framework re-creates the sheet it must be set again.
 */
package com.sylelor.candidate.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sylelor.candidate.R;
import com.sylelor.candidate.databinding.BottomSheetUserNotMappedAlertBinding;

public class UserNotMappedAlertBottomSheet extends BottomSheetDialogFragment {
    /**
     * Fully qualified class name, used as the fragment tag when showing or looking up the sheet.
     */
    public static final String TAG = UserNotMappedAlertBottomSheet.class.getName();

    private OnActionClicked mOnActionClicked;
    /**
     * Required public no-argument constructor for framework re-creation of the dialog fragment.
     */
    public UserNotMappedAlertBottomSheet() {
    }

    private BottomSheetUserNotMappedAlertBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
       // The binding gives typed access to sendEmailBtn and callBtn; initViews depends on it being
       // set here first.
       mBinding = DataBindingUtil.inflate(inflater,R.layout.bottom_sheet_user_not_mapped_alert,container,false);
       initViews();
        return mBinding.getRoot();
    }


    /**
     * The field is read inside each click lambda, so setting it after the views exist still takes
     * effect.
     */
    public void setOnActionClicked(OnActionClicked onActionClicked) {
        this.mOnActionClicked = onActionClicked;
    }

    private void initViews(){
        mBinding.sendEmailBtn.setOnClickListener(view -> {
            // The null check makes a tap before a listener is set a no-op rather than a crash.
            if (mOnActionClicked != null){
                mOnActionClicked.onSendEmailClicked();
            }
        });

        mBinding.callBtn.setOnClickListener(view -> {
            if (mOnActionClicked != null){
                mOnActionClicked.onCallClicked();
            }
        });
    }


    /**
     * Neither callback carries data; each only reports which button was tapped.
     */
    public interface OnActionClicked {
        void onSendEmailClicked();
        void onCallClicked();
    }
}
