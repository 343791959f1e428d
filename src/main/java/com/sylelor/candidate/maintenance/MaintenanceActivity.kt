/*
 * Shows the maintenance screen by binding its layout to a MaintenanceViewModel, which supplies the
 * end time text, the loading state and whether retry is shown. The end time text is saved in the
 * instance state bundle and put back into the ViewModel when the activity is re-created. The
 * try-again button asks the ViewModel to refresh the app config.
 */
package com.sylelor.candidate.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sylelor.candidate.databinding.ActivityMaintenanceBinding
import com.sylelor.candidate.di.viewmodel.ViewModelFactoryProvider

/*
 * App MaintenanceActivity.
 * Displays maintenance view with endTime if available, and a tryAgain option.
 * */
class MaintenanceActivity : AppCompatActivity() {

    companion object {
        private val EXTRA_MAINTENANCE_TINE_UP = MaintenanceActivity::class.java.name + "_EXTRA_MAINTENANCE_TINE_UP"

        fun newIntent(context: Context): Intent {
            return Intent(context, MaintenanceActivity::class.java)
        }
    }

    private lateinit var binding: ActivityMaintenanceBinding

    /**
     * Created on first access, so the ViewModel and its config subscription start in onCreate,
     * either from the restore step or from initViews.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactoryProvider(this).getViewModelFactory()
        ).get(MaintenanceViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs only on re-creation, and a missing saved value is restored as an empty string.
        savedInstanceState?.let { bundle ->
            viewModel.setMaintenanceTimeUp(bundle.getString(EXTRA_MAINTENANCE_TINE_UP) ?: "")
        }

        initViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_MAINTENANCE_TINE_UP, viewModel.maintenanceTimeUpLiveData.value)
    }

    private fun initViews() {
        binding.viewModel = viewModel
        // Needed so that bound LiveData values update the views while this activity is active.
        binding.lifecycleOwner = this

        setupTryAgainButtonClickListener()
    }

    private fun setupTryAgainButtonClickListener() {
        binding.tryAgainButton.run {
            setOnClickListener {
                viewModel.refreshAppConfig()
            }
        }
    }
}
