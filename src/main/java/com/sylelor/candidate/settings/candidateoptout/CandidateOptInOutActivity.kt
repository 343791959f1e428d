/*
 * Shows the candidate's talent pool brands as a list of opt-in/out switches, wired through a data
 * binding, an adapter and a shared view model. onCreate inflates the binding, then initViews
 * builds the adapter before initViewModel subscribes, because the list observer submits to that
 * adapter. Turning a switch off marks the item opted out and opens a bottom sheet whose callback
 * sets the final status. Turning it on sends an opt-in request. Results return through view model
 * LiveData, as list updates and as one-shot snackbar events.
 */
package com.sylelor.candidate.settings.candidateoptout

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.sylelor.candidate.R
import com.sylelor.candidate.databinding.ActivityCandidateOptInOutBinding
import com.sylelor.candidate.di.viewmodel.ViewModelFactoryProvider
import com.sylelor.candidate.settings.candidateoptout.adapter.CandidateOptInOutAdapter
import com.sylelor.candidate.settings.candidateoptout.sheet.CandidateOptOutBottomSheet
import com.sylelor.candidate.utils.EventObserver
import com.sylelor.candidate.utils.SylelorSnackBar

class CandidateOptInOutActivity : AppCompatActivity(), MenuProvider {

    /**
     * Created on first access with the factory from ViewModelFactoryProvider, so ViewModelProvider
     * keeps the same instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryProvider(this).getViewModelFactory())
            .get(CandidateOptInOutViewModel::class.java)
    }

    private lateinit var binding: ActivityCandidateOptInOutBinding
    private lateinit var adapter: CandidateOptInOutAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_candidate_opt_in_out)
        // initViews must come before initViewModel: the list observer calls adapter.submitList,
        // and adapter is lateinit, so the reverse order would throw.
        initViews()
        initViewModel()
        addMenuProvider(this)

    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the toolbar up button is handled, and it closes the screen; every item is reported as
     * consumed.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        adapter =
            CandidateOptInOutAdapter { candidateOptInOutItem: CandidateOptInOutItem, isChecked: Boolean ->
                if (!isChecked) {
                    // The item is marked opted out at once; the sheet's callback later overwrites
                    // that with whatever status it passes back.
                    viewModel.updateOptStatue(candidateOptInOutItem, true)
                    CandidateOptOutBottomSheet.show(
                        supportFragmentManager,
                        candidateOptInOutItem
                    ) { item, isChecked ->
                        viewModel.updateOptStatue(item, isChecked)
                    }
                } else {
                    // Opting in goes to the server, and the view model changes the item's status
                    // only when the response arrives.
                    viewModel.optInFromBrand(candidateOptInOutItem)
                }
            }

        binding.brandsRecyclerView.adapter = adapter
    }

    private fun initViewModel() {

        viewModel.talentPoolBrandsLiveData.observe(this) {
            adapter.submitList(it)
        }

        viewModel.errorLiveData.observe(this, EventObserver {
            SylelorSnackBar.showErrorNotification(
                this,
                window.decorView.rootView,
                getString(R.string.something_went_wrong)
            )
        })

        viewModel.isOptedInSuccessLiveData.observe(this, EventObserver {
            SylelorSnackBar.showNotification(
                this,
                window.decorView.rootView,
                getString(R.string.opt_in_updated_successfully),
                0,
                "SUCCESS"
            )
        })
    }
}
