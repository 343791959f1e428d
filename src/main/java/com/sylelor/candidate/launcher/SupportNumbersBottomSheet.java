/*
 * Bottom sheet that lists two support phone numbers and passes the tapped one, as text from string
 * resources, to a listener set by the caller. The listener is optional: with none set, taps do
 * nothing. The listener lives only in a field, so a sheet re-created by the framework has none
 * until setOnCallPhoneNumberClicked is called again.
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
import com.sylelor.candidate.databinding.BottomSheetSupportNumbersBinding;

public class SupportNumbersBottomSheet extends BottomSheetDialogFragment {
    /**
     * Fully qualified class name, suitable as the tag when showing the sheet or finding it again
     * in a FragmentManager.
     */
    public static final String TAG = SupportNumbersBottomSheet.class.getName();

    private OnCallPhoneNumberClicked mOnCallPhoneNumberClicked;
    /**
     * The framework re-creates dialog fragments through this no-argument constructor, so it must
     * stay public and empty.
     */
    public SupportNumbersBottomSheet() {
    }

    /**
     * Assigned in onCreateView; initViews reads it, so it must run after the inflate.
     */
    private BottomSheetSupportNumbersBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
       mBinding = DataBindingUtil.inflate(inflater,R.layout.bottom_sheet_support_numbers,container,false);
       initViews();
        return mBinding.getRoot();
    }


    /**
     * Can be called before or after the sheet is shown, since the click lambdas read the field at
     * click time.
     */
    public void setOnCallPhoneNumberClicked(OnCallPhoneNumberClicked onCallPhoneNumberClicked) {
        this.mOnCallPhoneNumberClicked = onCallPhoneNumberClicked;
    }

    private void initViews(){
        mBinding.us.setOnClickListener(view -> {
            if (mOnCallPhoneNumberClicked != null){
                // The number is read from resources at click time, so it follows the current
                // locale's string values.
                mOnCallPhoneNumberClicked.onPhoneNumberClicked(getString(R.string.us_support_phone_number));
            }
        });

        mBinding.uk.setOnClickListener(view -> {
            if (mOnCallPhoneNumberClicked != null){
                mOnCallPhoneNumberClicked.onPhoneNumberClicked(getString(R.string.uk_support_phone_number));
            }
        });
    }


    /**
     * Implemented by the screen that shows the sheet, which decides what to do with the number.
     */
    public interface OnCallPhoneNumberClicked {
        void onPhoneNumberClicked(String phoneNumber);
    }
}
