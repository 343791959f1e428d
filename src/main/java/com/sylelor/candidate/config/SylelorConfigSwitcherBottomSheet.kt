/*
 * Shows a bottom sheet that lists every FlavorConfig value so one can be picked. onViewCreated
 * runs initViews first, which fills the list with an adapter wired to the view model's
 * onEnvSelected. It then runs initViewModel, which observes envSelectedLiveData. A pick posts to
 * that LiveData, and the observer then calls the listener's onEnvChanged and dismisses the sheet.
 * The listener is set only through newInstance and is kept in a plain field.
 */
package com.sylelor.candidate.config

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sylelor.candidate.databinding.BottomSheetSylelorConfigSwitcherBinding
import com.sylelor.candidate.di.harriconfig.FlavorConfig
import com.sylelor.candidate.di.viewmodel.ViewModelFactoryProvider

class SylelorConfigSwitcherBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: SylelorConfigSwitcherViewModel by lazy {
        // context!! throws if the fragment is detached when the view model is first read. That
        // first read happens in initViews.
        val viewModelFactory: ViewModelProvider.Factory = ViewModelFactoryProvider(context!!).viewModelFactory
        ViewModelProvider(this, viewModelFactory).get(SylelorConfigSwitcherViewModel::class.java)
    }

    private lateinit var binding: BottomSheetSylelorConfigSwitcherBinding
    private lateinit var adapter: SylelorConfigSwitcherAdapter
    private var listener: SylelorEnvSwitcherSheetListener? = null

    interface SylelorEnvSwitcherSheetListener {
        fun onEnvChanged()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Makes the window background transparent, so only the inflated layout draws a background.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(android.graphics.Color.TRANSPARENT)
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetSylelorConfigSwitcherBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initViewModel()
    }

    private fun initViews() {
        val envItems = FlavorConfig.values().toList()

        adapter = SylelorConfigSwitcherAdapter(
            onEnvSelected = viewModel::onEnvSelected,
            selectedFlavor = viewModel.selectedFlavor
        )
        adapter.submitList(envItems)
        binding.envList.adapter = adapter

        binding.closeImageView.setOnClickListener { dismiss() }
    }

    private fun initViewModel() {
        viewModel.envSelectedLiveData.observe(
            viewLifecycleOwner,
            { env ->
                listener?.onEnvChanged()
                dismiss()
            }
        )
    }

    companion object {
        val TAG = SylelorConfigSwitcherBottomSheet::class.java.name + "_TAG"
        fun newInstance(listener: SylelorEnvSwitcherSheetListener): SylelorConfigSwitcherBottomSheet {
            val fragment = SylelorConfigSwitcherBottomSheet()
            // The listener is set on the instance and not in arguments. A fragment that the system
            // recreates has no listener, so onEnvChanged is skipped.
            fragment.listener = listener
            return fragment
        }
    }
}
