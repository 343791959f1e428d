/*
 * Bottom sheet dialog that lists the MFA methods passed to newInstance and reports the one the
 * user taps. newInstance stores the list as a Serializable argument. onViewCreated builds the
 * adapter, attaches it to the RecyclerView and submits the list read back from the arguments. A
 * tap is forwarded to the host captured in onAttach, and then the sheet dismisses itself.
 */
package com.sylelor.candidate.mfa.options;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sylelor.candidate.R;
import com.sylelor.candidate.databinding.FragmentAvailableMfaMethodsBottomSheetBinding;
import com.sylelor.candidate.di.auth.amplify.result.MFAMethodType;

import java.io.Serializable;
import java.util.List;

public class AvailableMFAMethodsBottomSheet extends BottomSheetDialogFragment {

    private FragmentAvailableMfaMethodsBottomSheetBinding binding;
    private AvailableMFAMethodsAdapter adapter;
    private AvailableMFAMethodsAdapter.MfaMethodClickListener mfaMethodsClickListener;
    /**
     * String.valueOf on a Class gives "class " plus the fully qualified class name, so the
     * argument key is that text followed by "_ENABLED_METHODS".
     */
    private static final String EXTRA_ENABLED_METHODS = String.valueOf(AvailableMFAMethodsBottomSheet.class) + "_ENABLED_METHODS";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement MfaMethodClickListener; otherwise this cast throws
        // ClassCastException when the sheet attaches.
        mfaMethodsClickListener = (AvailableMFAMethodsAdapter.MfaMethodClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_available_mfa_methods_bottom_sheet, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // initViews must run first because it creates the adapter used here; a null list from
        // getEnabledMethods makes ListAdapter show no rows.
        adapter.submitList(getEnabledMethods());
    }

    private void initViews() {
        initAdapter();
        binding.availableVerificationRecyclerView.setAdapter(adapter);
        binding.availableVerificationRecyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL));
    }

    private void initAdapter() {
        adapter = new AvailableMFAMethodsAdapter(mfaMethodType -> {
            // The tap is forwarded only when a listener is present, but the sheet is dismissed
            // either way.
            if (mfaMethodsClickListener != null) mfaMethodsClickListener.onMfaMethodClicked(mfaMethodType);
            dismiss();
        });
    }

    @SuppressWarnings("unchecked")
    private List<MFAMethodType> getEnabledMethods() {
        // Returns null when no arguments were set or the bundle is empty; otherwise the cast is
        // unchecked, so the stored value must be a List of MFAMethodType.
        if (getArguments() != null && !getArguments().isEmpty()) {
            return (List<MFAMethodType>) getArguments().getSerializable(EXTRA_ENABLED_METHODS);
        }
        return null;
    }

    public static AvailableMFAMethodsBottomSheet newInstance(List<MFAMethodType> enabledMethods) {
        AvailableMFAMethodsBottomSheet fragment = new AvailableMFAMethodsBottomSheet();
        Bundle args = new Bundle();
        // The caller's list must be Serializable, such as an ArrayList; any other list makes this
        // cast throw ClassCastException.
        args.putSerializable(EXTRA_ENABLED_METHODS, (Serializable) enabledMethods);
        fragment.setArguments(args);
        return fragment;
    }
}
