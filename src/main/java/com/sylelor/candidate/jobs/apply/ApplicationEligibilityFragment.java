/*
 * Runs the job-application step that asks whether the candidate may work in a place, showing the
 * WorkEligibility's options in a RecyclerView through EligibilityRecycleViewAdapter. The step
 * index and WorkEligibility come in as fragment arguments from newInstance, are reloaded in
 * onCreate and saved again in onSaveInstanceState. The host must call setActionCallback first,
 * because setNextEnable reports the selection state to that callback. When the host calls apply,
 * the chosen option is sent with updateEligibility and the result goes to the callback passed in,
 * keyed by the step position.
 */
package com.sylelor.candidate.jobs.apply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.model.Job;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.WorkEligibility;

import javax.inject.Inject;

public class ApplicationEligibilityFragment extends Fragment
    implements RetryConnection, JobApplicationStep {

  /**
   * Dagger fills this during ApplicationDependencyInjector.inject in onCreate. It is
   * package-visible so the members injector in this package can assign it.
   */
  @Inject CoreApisExecutor mCoreApisExecutor;
  /**
   * Index of this page in the host. It is sent with every setNextEnable report so the host knows
   * which page changed.
   */
  private int pagePosition;
  private WorkEligibility workEligibility;
  private EligibilityRecycleViewAdapter recycleViewEligibilityAdapter;
  private ActionCallback mActionCallback;

  public ApplicationEligibilityFragment() {

  }

  public static ApplicationEligibilityFragment newInstance(int page,
                                                           WorkEligibility workEligibility) {
    ApplicationEligibilityFragment fragment = new ApplicationEligibilityFragment();
    Bundle args = new Bundle();
    args.putInt("position_name", page);
    args.putSerializable("WORK_ELIGIBILITY", workEligibility);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The position argument is ignored. Nothing is reported until onCreateView has built the
   * adapter.
   */
  @Override public void updateJobApplication(int position) {
    if (recycleViewEligibilityAdapter != null) {
      setNextEnable();
    }
  }

  @Override public void setActionCallback(ActionCallback actionCallback) {
    mActionCallback = actionCallback;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ApplicationDependencyInjector.inject(getContext(), this);
    // Arguments take priority. The saved bundle is read only when the fragment has no arguments,
    // and both bundles use the same keys as newInstance.
    if (getArguments() != null) {
      pagePosition = getArguments().getInt("position_name");
      workEligibility =
          (WorkEligibility) getArguments().getSerializable("WORK_ELIGIBILITY");
    } else if (savedInstanceState != null) {
      pagePosition = savedInstanceState.getInt("position_name");
      workEligibility =
          (WorkEligibility) savedInstanceState.getSerializable("WORK_ELIGIBILITY");
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("position_name", pagePosition);
    outState.putSerializable("WORK_ELIGIBILITY", workEligibility);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_eligibility, container, false);

    initView(rootView);

    return rootView;
  }

  private void initView(View rootView) {
    TextView eligibilityQuestion = (TextView) rootView.findViewById(R.id.question);
    // Fills the [NAME] placeholder of the localized question with the eligibility's name, so
    // "…work in [NAME]?" becomes "…work in Canada?".
    eligibilityQuestion.setText(
        getString(R.string.are_eligible_to_work_in).replace("[NAME]", workEligibility.getName()));

    RecyclerView eligibilityRecycle = (RecyclerView) rootView.findViewById(R.id.eligibility_recycler);
    eligibilityRecycle.setHasFixedSize(true);
    eligibilityRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
    recycleViewEligibilityAdapter =
        new EligibilityRecycleViewAdapter(this, workEligibility.getWorkEligibilityOptions());
    eligibilityRecycle.setAdapter(recycleViewEligibilityAdapter);
  }

  public void setNextEnable() {
    if (recycleViewEligibilityAdapter != null) {
      // Reports whether any option is selected, so the host enables Next only after a choice.
      mActionCallback.setNextEnable(pagePosition, recycleViewEligibilityAdapter.isItemSelected());
    }
  }

  @Override
  public void apply(int position, Long applicationId, ActionCallback callback) {
    // If nothing is selected, no request is sent and the step completes at once with false.
    if (recycleViewEligibilityAdapter.isItemSelected()) {
      Job job = new Job();
      // Only the most recently selected option is sent, and its id goes into the Job's jobId
      // field.
      job.setJobId(recycleViewEligibilityAdapter.getLastSelected().getId());
      mCoreApisExecutor.updateEligibility(applicationId, job, new ApiCallback<String, ApiError>() {
        @Override public void onSuccess(@NonNull String response) {
          callback.onDone(position, true);
        }

        @Override public void onError(@Nullable ApiError error) {
          // A missing ApiError is reported as status 0, so the callback always gets a code.
          if (error != null) {
            callback.onFailure(position, error.getStatusCode());
          } else {
            callback.onFailure(position, 0);
          }
        }
      });
    } else {
      callback.onDone(position, false);
    }
  }

  @Override public void retryRequest() {
  }
}
