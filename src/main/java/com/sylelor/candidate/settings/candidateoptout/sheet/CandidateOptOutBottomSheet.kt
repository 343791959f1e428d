/*
 * Asks the candidate to confirm opting out of a brand and reports the outcome through a callback.
 * show() hands the item and the callback to a new instance as plain fields, so they exist only on
 * that instance, and onViewCreated closes the sheet when they are missing. Confirm asks the view
 * model to opt out, and its LiveData drive the button's loading look, a success or error snackbar,
 * and dismissal. onDismiss passes the view model's opted-out flag to the callback, so the caller
 * also hears back when the sheet is closed without confirming.
 */
package com.sylelor.candidate.settings.candidateoptout.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.sylelor.candidate.R
import com.sylelor.candidate.databinding.SheetCandidateOptOutBinding
import com.sylelor.candidate.di.viewmodel.ViewModelFactoryProvider
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutItem
import com.sylelor.candidate.utils.SylelorSnackBar
import com.sylelor.candidate.views.ui.RoundedBottomSheetDialogFragment

import androidx.lifecycle.ViewModelProvider

class CandidateOptOutBottomSheet : RoundedBottomSheetDialogFragment() {

    private lateinit var binding: SheetCandidateOptOutBinding
    /**
     * Built on first use, which is either initViewModel or onDismiss. checkNotNull throws if the
     * fragment has no context at that moment.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, ViewModelFactoryProvider(
                checkNotNull(context)
            ).viewModelFactory
        ).get(CandidateOptOutBottomSheetViewModel::class.java)
    }
    private lateinit var candidateOptInOutItem: CandidateOptInOutItem
    /**
     * Set only by show(). Its Boolean is the resulting opted-out state.
     */
    private lateinit var onConfirmOptOutClicked: (CandidateOptInOutItem, Boolean) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SheetCandidateOptOutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // recreated by the system (the phone turned), the sheet has lost the brand and the callback that show() gave it
        if (!::candidateOptInOutItem.isInitialized) return dismiss()
        initViews()
        initViewModel()
    }

    private fun initViews() {
        binding.lifecycleOwner = viewLifecycleOwner

        // The internal name is used whenever no external name is set.
        val externalName = candidateOptInOutItem.externalName ?: candidateOptInOutItem.name
        binding.confirmOptOutMessage.text = getString(R.string.confirm_opt_out_message, externalName)
        binding.closedIcon.setOnClickListener {
            dismiss()
        }
        binding.cancelAction.setOnClickListener {
            dismiss()
        }

        // Confirm does not dismiss the sheet; it stays open until the view model reports success
        // or an error.
        binding.confirmAction.setOnClickListener {
            viewModel.optOutFromBrand(candidateOptInOutItem)
        }

    }

    private fun initViewModel() {
        // On success, the caller is told true, a success snackbar is shown, and the sheet closes.
        viewModel.isOptedOutSuccessLiveData.observe(viewLifecycleOwner) {
            onConfirmOptOutClicked.invoke(candidateOptInOutItem, true)
            SylelorSnackBar.showNotification(activity,activity?.window?.decorView?.rootView, getString(R.string.opt_out_updated_successfully),0, "SUCCESS")
            dismiss()
        }

        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.confirmAction.apply {
                // Disabling the button while loading stops a second tap from sending another
                // opt-out request.
                isEnabled = !isLoading
                text = getString(if (isLoading) R.string.confirming else R.string.confirm)
                setBackgroundColor(
                    resources.getColor(
                        if (isLoading) R.color.gray_df else R.color.primary,
                        null
                        )
                )
               setTextColor(
                   if (isLoading) resources.getColor(R.color.gray_99, null)
                   else resources.getColor(R.color.white, null)
               )
            }

        }

        // On error, the caller is told false and the sheet stays open, so the candidate can retry
        // or cancel.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            onConfirmOptOutClicked.invoke(candidateOptInOutItem, false)
            SylelorSnackBar.showErrorNotification(activity,activity?.window?.decorView?.rootView, getString(R.string.something_went_wrong))
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The guard covers a system-recreated instance whose fields were never set. isOptedOut
        // stays false unless a request succeeded, so closing or cancelling reports false.
        if (::onConfirmOptOutClicked.isInitialized) onConfirmOptOutClicked.invoke(candidateOptInOutItem, viewModel.isOptedOut)
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            candidateOptInOutItem: CandidateOptInOutItem,
            onConfirmOptOutClicked: (CandidateOptInOutItem, Boolean) -> Unit,
        ) {
            val bottomSheet = CandidateOptOutBottomSheet()
            bottomSheet.candidateOptInOutItem = candidateOptInOutItem
            bottomSheet.onConfirmOptOutClicked = onConfirmOptOutClicked

            // The class name serves as the fragment tag.
            bottomSheet.show(fragmentManager, CandidateOptOutBottomSheet::class.java.name)

        }
    }

}
