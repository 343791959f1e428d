/*
 * Runs the job-application step where the candidate picks preferred locations from a ListView
 * backed by SbmlLocationListAdapter. The location list and step index come in as fragment
 * arguments, are restored in onCreate and saved again in onSaveInstanceState. The adapter is given
 * this fragment as its parent. updateJobApplication recomputes from the checked count whether the
 * host's Next control is on for this page. apply turns the selected locations into ids, sends them
 * with updatePreferredLocations, and reports success, an empty selection or the error status to
 * the given ActionCallback.
 */
package com.sylelor.candidate.jobs.apply;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.model.Location;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.ApplicationLocation;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApplicationLocationsFragment extends Fragment
    implements RetryConnection, JobApplicationStep {

  /**
   * Dagger assigns this during ApplicationDependencyInjector.inject in onCreate. It is
   * package-visible for the members injector.
   */
  @Inject CoreApisExecutor mCoreApisExecutor;
  /**
   * Declared as ArrayList because Bundle.putSerializable needs a Serializable value, and the List
   * interface is not Serializable.
   */
  private ArrayList<ApplicationLocation> applicationLocations;
  private int pagePosition;
  private SbmlLocationListAdapter sbmlLocationListAdapter;
  private ActionCallback mActionCallback;

  public ApplicationLocationsFragment() {
  }

  @Override public void updateJobApplication(int position) {
    checkToEnableNextButton();
  }

  @Override public void setActionCallback(ActionCallback actionCallback) {
    mActionCallback = actionCallback;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ApplicationDependencyInjector.inject(getContext(), this);
    // Arguments take priority. Saved state is read only when the fragment was created without
    // arguments.
    if (getArguments() != null) {
      pagePosition = getArguments().getInt("position_name");
      applicationLocations =
          (ArrayList<ApplicationLocation>) getArguments().getSerializable("APPLICATION_LOCATIONS");
    } else if (savedInstanceState != null) {
      pagePosition = savedInstanceState.getInt("position_name");
      applicationLocations =
          (ArrayList<ApplicationLocation>) savedInstanceState.getSerializable("APPLICATION_LOCATIONS");
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("position_name", pagePosition);
    outState.putSerializable("APPLICATION_LOCATIONS", applicationLocations);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_locations, container, false);

    initView(rootView);

    return rootView;
  }

  public static ApplicationLocationsFragment newInstance(int page, List<ApplicationLocation> locations) {
    ApplicationLocationsFragment fragment = new ApplicationLocationsFragment();
    Bundle args = new Bundle();
    args.putInt("position_name", page);
    // Copies into a new ArrayList so the bundle gets a Serializable list whatever List type the
    // caller passed.
    args.putSerializable("APPLICATION_LOCATIONS", new ArrayList<>(locations));
    fragment.setArguments(args);
    return fragment;
  }

  private void initView(View rootView) {
    TextView locationQuestion = (TextView) rootView.findViewById(R.id.question);
    String text = getString(R.string.sbml_selection_message);
    SpannableStringBuilder sb = new SpannableStringBuilder(text);
    // Shrinks everything from the first "(" to the end to 80% size. For "Pick (any)", length 10,
    // the span covers indices 5 to 10, so "(any)" is smaller.
    sb.setSpan(new RelativeSizeSpan(0.8f), text.indexOf("("), text.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The gray color needs a Context to resolve, and the styled text is set on the view only when
    // a context is attached.
    if (getContext() != null) {
      sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_aa)),
          text.indexOf("("), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      locationQuestion.setText(sb);
    }
    ListView locationListView = (ListView) rootView.findViewById(R.id.locationsList);
    // The adapter is built only while an activity is attached, using the application context.
    // Otherwise setAdapter receives null.
    if (getActivity() != null) {
      sbmlLocationListAdapter = new SbmlLocationListAdapter(getActivity().getApplicationContext(),
          applicationLocations);
      sbmlLocationListAdapter.setParent(this);
    }
    locationListView.setAdapter(sbmlLocationListAdapter);
  }

  private void checkToEnableNextButton() {
    // Does nothing until the adapter exists. After that, Next is on when at least one item is
    // checked: a count of 0 disables it and a count of 2 enables it.
    if (sbmlLocationListAdapter != null) {
      if (sbmlLocationListAdapter.getCheckedItemsCount() > 0) {
        setNextEnable(true);
      } else {
        setNextEnable(false);
      }
    }
  }

  public void setNextEnable(boolean enable) {
    // mActionCallback must already be set through setActionCallback.
    mActionCallback.setNextEnable(pagePosition, enable);
  }

  @SuppressWarnings({ "unchecked" }) @Override
  public void apply(int position, Long applicationId, ActionCallback callback) {
    // A null or empty selection sends nothing and completes the step at once with false.
    if (sbmlLocationListAdapter.getSelectedSBMLJobLocation() != null
        && !sbmlLocationListAdapter.getSelectedSBMLJobLocation().isEmpty()) {
      List<Long> locationsId = new ArrayList<>();
      for (ApplicationLocation location : sbmlLocationListAdapter.getSelectedSBMLJobLocation()) {
        // Each selected location's id goes through Long.valueOf, in the adapter's order. Ids 12
        // and 40 give the list [12, 40].
        locationsId.add(Long.valueOf(location.getId()));
      }
      Location location = new Location();
      location.setPreferredLocationsIds(locationsId);
      mCoreApisExecutor.updatePreferredLocations(applicationId, location,
          new ApiCallback<String, ApiError>() {
            @Override public void onSuccess(@NonNull String response) {
              callback.onDone(position, true);
            }

            @Override public void onError(@Nullable ApiError error) {
              // A null ApiError becomes status 0.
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
