/*
 * Shows an employer's profile full screen (header images, name, tags, a collapsible description,
 * open jobs and locations) and lets the candidate start or resume an application to a listed job.
 * The brand id comes from setData or the saved state bundle. Each onResume, retry or setJobApplied
 * call fetches the profile again, and fillViewData rebuilds the views from the result held in
 * employer. Applying runs applyToJob, then createDraft or loadJobApplicationDetails, then
 * getJobDetails. That step either submits directly through apply or launches the application form
 * activity, and the form's result triggers another profile reload. Views are looked up once in
 * initView into a private holder that every fill method shares.
 */
package com.sylelor.candidate.employer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.data.URLStringBuilder;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.model.Job;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.jobs.apply.JobApplicationFormActivity;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;
import com.sylelor.candidate.models.ApplicationReadWrapper;
import com.sylelor.candidate.models.BrandMedia;
import com.sylelor.candidate.models.Employer;
import com.sylelor.candidate.models.EmployerJobDetails;
import com.sylelor.candidate.models.EmployerJobInfoDetails;
import com.sylelor.candidate.models.EmployerLocation;
import com.sylelor.candidate.models.JobApplication;
import com.sylelor.candidate.models.JobApplicationForm;
import com.sylelor.candidate.models.JobApplyStatus;
import com.sylelor.candidate.models.JobLetter;
import com.sylelor.candidate.models.Option;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.SylelorSnackBar;
import com.sylelor.candidate.views.ui.PullToZoomScrollViewEx;

import java.util.ArrayList;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Serves as its own click listener for the close button. It is also the RetryConnection handed to
 * ErrorConnectionHandler, and its retryRequest reloads the profile.
 */
public class EmployerDetailsFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {
  @Inject PassedJobsManager mPassedJobsManager;
  @Inject PhotosManager mPhotosManager;
  @Inject CoreApisExecutor mCoreApisExecutor;
  @Inject CoreReaderApisExecutor mCoreReaderApisExecutor;
  @Inject MessagesCountUpdateManager mMessagesCountUpdateManager;
  /**
   * Elapsed-realtime timestamp of the last accepted Apply tap. It is shared by all job rows, so a
   * tap on any row within 1000 ms of the previous accepted tap is ignored.
   */
  long mLastClickTime = 0;
  private User user;
  private EmployerDetailsViewHolder viewHolder;
  private Employer employer;
  /**
   * Replaced by a new ProgressDialog on every showLoader call; callbacks dismiss whichever
   * instance the field holds when they run.
   */
  private ProgressDialog loader;
  /**
   * Parent from onCreateView, reused only as the layout-params parent when inflating job and
   * location rows; rows are inflated with attachToRoot false and added to the holder's layouts
   * instead.
   */
  private ViewGroup container;
  /**
   * Id sent to getEmployerProfile and passed on to the job details dialog; it stays 0 when setData
   * was never called and no saved state exists.
   */
  long brandId;

  /**
   * Must run before the dialog is shown, because onResume reads brandId to fetch the profile.
   */
  public void setData(long brandId) {
    this.brandId = brandId;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style must be set in onCreate, before onCreateDialog builds the dialog, for the no-title
    // theme to apply.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
    // Fills the @Inject fields; every manager and executor used later depends on this call.
    ApplicationDependencyInjector.inject(getContext(), this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The window first wraps its content here; onStart later stretches it to match the parent.
    // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach windows behind it.
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    View view = inflater.inflate(R.layout.dialog_fragment_employer_info_details, container, false);
    this.container = container;
    // Cached user read from shared preferences under the "sylelor-user" key, with null as the
    // default when nothing is stored.
    user = SylelorSharedPreferences.getUserData("sylelor-user", null);
    // After recreation setData is not called again, so brandId is taken back from the bundle saved
    // in onSaveInstanceState.
    if (savedInstanceState != null) {
      brandId = savedInstanceState.getLong(Constants.BRAND_ID);
    }
    initView(view);
    PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) view.findViewById(R.id.employerDetailsScrollView);
    // If no activity is attached, the metrics stay zeroed, so widthPixels and the header size are
    // both 0.
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    if (getActivity() != null) {
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    }
    int screenWidth = localDisplayMetrics.widthPixels;
    // Header keeps a 20:9 aspect ratio relative to the screen width
    LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(screenWidth, (int) (9.0F * (screenWidth / 20.0F)));
    scrollView.setHeaderLayoutParams(localObject);
    scrollView.setParallax(true);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including a return from the job details dialog or the form activity,
    // so the apply buttons reflect the latest application state.
    requestEmployerDetails();
    AnalyticsTracker.trackView(getActivity(), "Employer_profile_view");
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void onStart() {
    super.onStart();
    // Any exception while styling the window is logged only when debug mode is on and is otherwise
    // swallowed, leaving the wrap-content size from onCreateView.
    try {
      Window window = getDialog().getWindow();
      if (window != null) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
      }
    } catch (Exception e) {
      if (Constants.DEBUG_MODE_ENABLED) {
        Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
      }
    }
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    // onCreateDialog runs before onCreateView, so brandId is restored here as well.
    if (savedInstanceState != null) {
      brandId = savedInstanceState.getLong(Constants.BRAND_ID);
    }
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  /**
   * On success the profile goes to setEmployerInfoDetailsResult. On error, with the fragment still
   * attached, it toasts the first field error's message or else the generic error string. A null
   * error shows nothing.
   */
  private void requestEmployerDetails() {
    mCoreReaderApisExecutor.getEmployerProfile(brandId, new ApiCallback<Employer, ApiError>() {
      @Override
      public void onSuccess(Employer employer) {
        setEmployerInfoDetailsResult(employer);
      }

      @Override
      public void onError(ApiError error) {
        if (error != null && isAdded()) {
          String errorMessage = "";
          if (error.getFieldErrors() != null && !error.getFieldErrors().isEmpty()) {
            errorMessage = error.getFieldErrors().get(0).getMessage();
          } else {
            errorMessage = getString(R.string.error);
          }
          // A field error with a null or empty message produces no toast.
          if (errorMessage != null && !errorMessage.isEmpty()) {
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
          }
        }
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  /**
   * Public hook that only reloads the profile, so the job rows and their button labels are
   * rebuilt.
   */
  public void setJobApplied() {
    requestEmployerDetails();
  }

  /**
   * Caches every view once for the fill methods. The row containers are emptied so that only rows
   * built by addJobs and addLocations appear.
   */
  private void initView(View v) {
    viewHolder = new EmployerDetailsViewHolder();
    viewHolder.closeDialog = v.findViewById(R.id.closeDialog);
    viewHolder.closeDialog.setOnClickListener(this);
    viewHolder.openOpportunitiesLayout = v.findViewById(R.id.openOpportunitiesLayout);
    viewHolder.openOpportunitiesLayout.removeAllViews();
    viewHolder.locationsLayout = v.findViewById(R.id.locationsLayout);
    viewHolder.locationsLayout.removeAllViews();
    viewHolder.emptyViewLayout = v.findViewById(R.id.emptyViewLayout);
    viewHolder.employerProfileImage = v.findViewById(R.id.employerProfileImage);
    viewHolder.jobBackgroundImage = v.findViewById(R.id.jobBackgroundImage);
    viewHolder.dot1 = v.findViewById(R.id.dot1);
    viewHolder.descriptionText = v.findViewById(R.id.descriptionText);
    viewHolder.brandFirstHecs = v.findViewById(R.id.brandFirstHecs);
    viewHolder.brandFirstCuissine = v.findViewById(R.id.brandFirstCuissine);
    viewHolder.brandName = v.findViewById(R.id.userName);
    viewHolder.title = v.findViewById(R.id.title);
    viewHolder.moreLess = v.findViewById(R.id.moreLess);
    viewHolder.openOpportunities = v.findViewById(R.id.openOpportunities);
    viewHolder.locations = v.findViewById(R.id.locations);
    viewHolder.headerData = v.findViewById(R.id.headerData);
  }


  /**
   * A null profile leaves the empty view visible. A non-null one is kept in employer, where
   * addJobs, addLocations and moreLessDescription read it.
   */
  public void setEmployerInfoDetailsResult(Employer employer) {
    this.employer = employer;
    if (employer != null) {
      fillViewData();
    }
  }

  /**
   * Builds the two image URLs from the brand media, then fills name, tags, description, job rows
   * and locations, and hides the empty view last.
   */
  private void fillViewData() {
    if (employer != null && employer.getBrandMedia() != null) {
      String backgroundImage = "";
      String profileImage = "";
      // Later media of the same type overwrite earlier ones. A non-empty href is used as is, but
      // only for profile and background images. Otherwise a non-empty uuid is turned into a URL by
      // URLStringBuilder from path, uuid, a size constant and the extension name, and there a
      // jobBackgroundImage entry also fills the background.
      for (int i = 0; i < employer.getBrandMedia().length; i++) {
        BrandMedia brandMedia = employer.getBrandMedia()[i];
        if ((brandMedia.getHref() != null && !TextUtils.isEmpty(brandMedia.getHref())) && brandMedia.getType() != null) {
          if (brandMedia.getType().equals(BrandMedia.BrandMediaType.profileImage)) {
            profileImage = brandMedia.getHref();
          } else if (brandMedia.getType().equals(BrandMedia.BrandMediaType.backgroundImage)) {
            backgroundImage = brandMedia.getHref();
          }
        } else if (brandMedia.getUuid() != null && !TextUtils.isEmpty(brandMedia.getUuid()) && brandMedia.getType() != null) {
          if (brandMedia.getType().equals(BrandMedia.BrandMediaType.profileImage)) {
            profileImage = URLStringBuilder.getUrl(brandMedia.getPath(), brandMedia.getUuid(), ServiceApis.profileSize, brandMedia.getFileExtension().name());
          } else if (brandMedia.getType().equals(BrandMedia.BrandMediaType.backgroundImage)) {
            backgroundImage = URLStringBuilder.getUrl(brandMedia.getPath(), brandMedia.getUuid(), ServiceApis.coverSize, brandMedia.getFileExtension().name());
          } else if (brandMedia.getType().equals(BrandMedia.BrandMediaType.jobBackgroundImage)) {
            backgroundImage = URLStringBuilder.getUrl(brandMedia.getPath(), brandMedia.getUuid(), ServiceApis.coverSize, brandMedia.getFileExtension().name());
          }
        }
      }
      // Each URL stays an empty string when no matching media was found; a default drawable is
      // passed with each load.
      mPhotosManager.loadPhoto(backgroundImage, viewHolder.jobBackgroundImage, R.drawable.default_blur_cover_image);
      // Profile image gets rounded corners with radius 10 and margin 0.
      mPhotosManager.loadPhoto(profileImage, viewHolder.employerProfileImage, R.drawable.default_brand_image, new RoundedCornersTransformation(10, 0));
    }

    if (employer.getName() != null) {
      // Names longer than 20 characters, e.g. one of 24, shrink to 15 sp in the brand name view;
      // the title view keeps its size.
      if (employer.getName().length() > 20) {
        viewHolder.brandName.setTextSize(15);
      }
      viewHolder.brandName.setText(employer.getName());
      viewHolder.title.setText(employer.getName());
    }
    // Only the first cuisine and first hecs entry are shown. Both empty hides both labels and the
    // separator dot with GONE. If only one is empty, that label and the dot become INVISIBLE so
    // the row keeps its space. If either list is null, nothing here changes.
    if (employer.getCusine() != null && employer.getHecs() != null) {
      if (employer.getCusine().isEmpty() && employer.getHecs().isEmpty()) {
        viewHolder.brandFirstCuissine.setVisibility(View.GONE);
        viewHolder.dot1.setVisibility(View.GONE);
        viewHolder.brandFirstHecs.setVisibility(View.GONE);
      } else {
        if (!employer.getHecs().isEmpty() && !employer.getCusine().isEmpty()) {
          viewHolder.brandFirstCuissine.setText(employer.getCusine().get(0).getName());
          viewHolder.brandFirstHecs.setText(employer.getHecs().get(0).getName());
        } else if (!employer.getHecs().isEmpty()) {
          viewHolder.brandFirstCuissine.setVisibility(View.INVISIBLE);
          viewHolder.dot1.setVisibility(View.INVISIBLE);
          viewHolder.brandFirstHecs.setText(employer.getHecs().get(0).getName());
        } else if (!employer.getCusine().isEmpty()) {
          viewHolder.brandFirstCuissine.setText(employer.getCusine().get(0).getName());
          viewHolder.dot1.setVisibility(View.INVISIBLE);
          viewHolder.brandFirstHecs.setVisibility(View.INVISIBLE);
        }
      }
    }
    // A null or empty description removes both the text and its more/less toggle.
    if ((employer.getDescription() != null) && !employer.getDescription().isEmpty()) {
      moreLessDescription();
    } else {
      viewHolder.descriptionText.setVisibility(View.GONE);
      viewHolder.moreLess.setVisibility(View.GONE);
    }
    addJobs();
    addLocations();
    viewHolder.emptyViewLayout.setVisibility(View.GONE);
  }

  /**
   * Rebuilds one row per job, clearing old rows first so repeated reloads don't duplicate them. A
   * null or empty job list hides the opportunities heading instead.
   */
  private void addJobs() {
    if (employer.getJobs() != null && employer.getJobs().size() > 0) {
      viewHolder.openOpportunitiesLayout.removeAllViews();
      for (final EmployerJobInfoDetails jobInfoDetails : employer.getJobs()) {
        if (getActivity() != null) {
          LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          View jobItemView = inflater.inflate(R.layout.job_opportunity_layout, container, false);
          ImageView dot1 = jobItemView.findViewById(R.id.dot1);
          TextView jobPosition = jobItemView.findViewById(R.id.jobPosition);
          // The row title is the alias position when non-empty, otherwise the name of the first
          // position entry.
          if (jobInfoDetails.getJob().getAliasPosition() != null && !jobInfoDetails.getJob().getAliasPosition().isEmpty()) {
            jobPosition.setText(jobInfoDetails.getJob().getAliasPosition());
          } else {
            jobPosition.setText(jobInfoDetails.getJob().getPosition().get(0).getName());
          }
          TextView timing = jobItemView.findViewById(R.id.timing);
          // Only the first timing entry is shown. Without timing, the timing label and the row's
          // dot are removed.
          if (jobInfoDetails.getJob().getTiming() != null && jobInfoDetails.getJob().getTiming().size() > 0) {
            timing.setText(jobInfoDetails.getJob().getTiming().get(0).getName());
          } else {
            timing.setVisibility(View.GONE);
            dot1.setVisibility(View.GONE);
          }
          TextView jobLocation = jobItemView.findViewById(R.id.jobLocation);
          String location = "";
          // Only the first job location is used. Street and city are joined with a comma: street
          // "A" and city "B" give "A, B", and city alone gives "B".
          if (jobInfoDetails.getJob().getLocation().get(0).getStreet() != null && !jobInfoDetails.getJob().getLocation().get(0).getStreet().isEmpty()) {
            location = jobInfoDetails.getJob().getLocation().get(0).getStreet();
          }
          if (jobInfoDetails.getJob().getLocation().get(0).getCity() != null) {
            if (location.isEmpty()) {
              location = jobInfoDetails.getJob().getLocation().get(0).getCity().getName();
            } else {
              location = location + ", " + jobInfoDetails.getJob().getLocation().get(0).getCity().getName();
            }
          }
          // With neither street nor city, the location label and the dot are removed.
          if (location.isEmpty()) {
            jobLocation.setVisibility(View.GONE);
            dot1.setVisibility(View.GONE);
          } else {
            jobLocation.setText(location);
          }
          Button applyNow = jobItemView.findViewById(R.id.applyNow);
          View jobItem = jobItemView.findViewById(R.id.jobItem);
          // Tapping the row body opens the job details dialog for this job.
          jobItem.setOnClickListener(v -> openJobInfoDetails(jobInfoDetails.getJob().getId()));
          // The first matching state wins. Draft shows continue, canReapply shows reapply, REAPPLY
          // mode shows a disabled reapplied, and applied shows a disabled applied. Otherwise the
          // layout's own label stays.
          if (jobInfoDetails.getJob().isDraft()) {
            applyNow.setText(R.string.continue_apply);
          } else if (jobInfoDetails.getJob().canReapply()) {
            applyNow.setText(R.string.reapply);
          } else if (jobInfoDetails.getJob().getApplicationMode() == EmployerJobDetails.JobApplicationMode.REAPPLY) {
            setTextForApplyNowBtn(applyNow, R.string.reapplied);
          } else if (jobInfoDetails.getJob().isApplied() && !jobInfoDetails.getJob().isDraft()) {
            setTextForApplyNowBtn(applyNow, R.string.applied);
          }
          applyNow.setOnClickListener(v -> {
            // Debounce: taps within one second of the last accepted tap on any row are dropped.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
              return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // The job is taken out of the passed-jobs list before the application flow starts.
            mPassedJobsManager.removePassedJob(jobInfoDetails.getJob().getId());
            // The title shown in the row is passed along and later appears in the success message
            // and the form.
            applyToJob(jobInfoDetails, jobPosition.getText().toString());
            AnalyticsTracker.trackView(getActivity(), "Apply_from_employer");
          });
          viewHolder.openOpportunitiesLayout.addView(jobItemView);
        }
      }
    } else {
      viewHolder.openOpportunities.setVisibility(View.GONE);
    }
  }

  /**
   * Marks a finished application: the button is disabled so no further apply call starts, and it
   * is restyled with white text on the blue background.
   */
  private void setTextForApplyNowBtn(Button applyNow, int textId) {
    applyNow.setText(textId);
    applyNow.setEnabled(false);
    applyNow.setTextColor(getActivity().getResources().getColor(R.color.white));
    applyNow.setBackgroundResource(R.drawable.blue_btn_bg_color);
  }

  public void applyToJob(EmployerJobInfoDetails jobInfoDetails, String jobPosition) {
    // An existing application is reused when it cannot be reapplied, or when it can be but is
    // still a draft. Every other case starts a fresh draft. Example: applicationId 7, canReapply
    // true, isDraft false gives createDraft.
    if ((jobInfoDetails.getJob().getApplicationId() != null && !jobInfoDetails.getJob().canReapply()) || (jobInfoDetails.getJob().getApplicationId() != null
        && jobInfoDetails.getJob().canReapply()
        && jobInfoDetails.getJob().isDraft())) {
      loadJobApplicationDetails(jobInfoDetails, jobPosition);
    } else {
      createDraft(jobInfoDetails, jobPosition);
    }
  }

  private void createDraft(EmployerJobInfoDetails jobInfoDetails, String jobPosition) {
    final long jobId = jobInfoDetails.getJob().getId();
    // On success the new application id feeds both the form lookup and the draft-seen update. Any
    // error, whatever its kind, shows the no-longer-available toast while attached.
    mCoreApisExecutor.createDraft(jobId, new ApiCallback<JobApplyStatus, ApiError>() {
      @Override
      public void onSuccess(JobApplyStatus jobApplyStatus) {
        getJobDetails(jobId, jobApplyStatus.getJobApplication(), jobPosition);
        setApplicationDraftSeen(jobApplyStatus.getJobApplication());
      }

      @Override
      public void onError(ApiError error) {
        if (isAdded()) {
          Toast.makeText(getContext(), getString(R.string.no_longer_available), Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * The loader is shown before the request and dismissed first in both callbacks. checkSupported
   * prunes the option list in place before the emptiness test, so a form whose options are all
   * unsupported is submitted straight away without opening the form.
   */
  private void getJobDetails(final long jobId, final Long jobApplicationId, final String jobPosition) {
    showLoader();
    mCoreApisExecutor.loadJobApplicationDetails(jobApplicationId, new ApiCallback<JobApplicationForm, ApiError>() {
      @Override
      public void onSuccess(JobApplicationForm jobApplicationForm) {
        loader.dismiss();
        checkSupported(jobApplicationForm.getJobApplicationOptions().getJobApplicationOptions());
        if (jobApplicationForm.getJobApplicationOptions().getJobApplicationOptions().isEmpty()) {
          apply(jobApplicationId, jobPosition);
        } else {
          openJobApplicationFormActivity(jobApplicationForm, jobId, jobApplicationId, jobPosition);
        }
      }

      @Override
      public void onError(ApiError error) {
        loader.dismiss();
        if (error != null) {
          // Status 4040 goes to the no-internet handler with this dialog as the retry target,
          // whose retry reloads the profile rather than this request. 401 goes to the session
          // handler, anything else to the snackbar. A null error only dismisses the loader.
          if (error.getStatusCode() == 4040) {
            ErrorConnectionHandler.noInternetConnection(getActivity(), EmployerDetailsFragmentDialog.this);
          } else if (error.getStatusCode() == 401) {
            ErrorConnectionHandler.noSessionFound(getActivity());
          } else {
            showGeneralError();
          }
        }
      }
    });
  }

  /**
   * Runs only while both activity and view exist. The snackbar action calls retryRequest, which
   * reloads the profile.
   */
  private void showGeneralError() {
    if (getActivity() != null && getView() != null) {
      SylelorSnackBar.showErrorNotificationWithAction(getActivity(), getView().getRootView(), view -> retryRequest());
    }
  }

  private void openJobApplicationFormActivity(JobApplicationForm form, long jobId, Long jobApplicationId, String jobPosition) {
    // This fragment is passed to the launcher so the form's result arrives in onActivityResult
    // below.
    JobApplicationFormActivity.launch(form, jobId, jobApplicationId, jobPosition, this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Whatever the result code, returning from the application form reloads the profile so the
    // button labels update.
    if (requestCode == JobApplicationFormActivity.JOB_APPLICATION_FORM_ACTIVITY_REQUEST_CODE) {
      retryRequest();
    }
  }

  /**
   * Submits the application by sending a JobLetter that marks it active. Success shows the
   * congratulations dialog naming the position; errors follow the same routing as getJobDetails.
   */
  private void apply(Long jobApplicationId, String jobPosition) {
    JobLetter jobLetter = new JobLetter();
    jobLetter.setJobApplicationId(jobApplicationId);
    jobLetter.setApplicationStatus(JobApplication.ApplicationStatus.active.toString());
    showLoader();
    mCoreApisExecutor.jobApply(jobLetter, new ApiCallback<Job, ApiError>() {
      @Override
      public void onSuccess(Job restModel) {
        loader.dismiss();
        showSuccessMessage(jobPosition);
      }

      @Override
      public void onError(ApiError error) {
        loader.dismiss();
        if (error != null) {
          if (error.getStatusCode() == 4040) {
            ErrorConnectionHandler.noInternetConnection(getActivity(), EmployerDetailsFragmentDialog.this);
          } else if (error.getStatusCode() == 401) {
            ErrorConnectionHandler.noSessionFound(getActivity());
          } else {
            showGeneralError();
          }
        }
      }
    });
  }

  private void showSuccessMessage(String jobPosition) {
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
    // The [POSITION] marker in the message is replaced by the position wrapped in bold tags and
    // parsed as HTML, so "Cook" shows as bold Cook. The dialog can't be cancelled, and OK just
    // closes it.
    alertBuilder.setMessage(Html.fromHtml(getString(R.string.appply_success_message).replace("[POSITION]", "<B>" + jobPosition + "</B>")))
        .setTitle(getString(R.string.congratulations))
        .setCancelable(false)
        .setPositiveButton(getString(R.string.ok), (dialog, id) -> {});
    AlertDialog alert = alertBuilder.create();
    alert.show();
  }

  private void showLoader() {
    // A new non-cancellable ProgressDialog each time, so the user waits until a callback dismisses
    // it.
    loader = new ProgressDialog(getActivity());
    loader.setMessage(getString(R.string.loading));
    loader.setCancelable(false);
    loader.show();
  }

  private void setApplicationDraftSeen(long jobApplicationId) {
    ApplicationReadWrapper wrapper = new ApplicationReadWrapper(jobApplicationId);
    // On success the unseen-jobs count is refreshed through the messages count manager; failures
    // are ignored.
    mCoreApisExecutor.setApplicationDraftSeen(wrapper, new ApiCallback<Void, ApiError>() {
      @Override
      public void onSuccess(Void aVoid) {
        mMessagesCountUpdateManager.getUnseenJobsCount();
      }

      @Override
      public void onError(ApiError error) {

      }
    });
  }

  private void loadJobApplicationDetails(EmployerJobInfoDetails jobInfoDetails, String jobPosition) {
    // Reuses the job's existing application id instead of creating a draft.
    getJobDetails(jobInfoDetails.getJob().getId(), jobInfoDetails.getJob().getApplicationId(), jobPosition);
  }

  private void addLocations() {
    // Clears old rows, then adds one row per location. State, street and formatted address are
    // each removed when missing or empty. A null or empty list hides the locations heading.
    viewHolder.locationsLayout.removeAllViews();
    if (employer.getLocations() != null && employer.getLocations().size() > 0) {
      for (EmployerLocation employerLocation : employer.getLocations()) {
        if (getActivity() != null) {
          LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          View locationView = inflater.inflate(R.layout.location_layout, container, false);
          TextView state = locationView.findViewById(R.id.state);
          if (employerLocation.getState() != null && employerLocation.getState().getName() != null && !employerLocation.getState().getName().isEmpty()) {
            state.setText(employerLocation.getState().getName());
          } else {
            state.setVisibility(View.GONE);
          }
          TextView street = locationView.findViewById(R.id.street);
          if (employerLocation.getStreet() != null && !employerLocation.getStreet().isEmpty()) {
            street.setText(employerLocation.getStreet());
          } else {
            street.setVisibility(View.GONE);
          }
          TextView formatedAddress = locationView.findViewById(R.id.formatedAddress);
          if (employerLocation.getFormattedAddress() != null && !employerLocation.getFormattedAddress().isEmpty()) {
            formatedAddress.setText(employerLocation.getFormattedAddress());
          } else {
            formatedAddress.setVisibility(View.GONE);
          }
          viewHolder.locationsLayout.addView(locationView);
        }
      }
    } else {
      viewHolder.locations.setVisibility(View.GONE);
    }
  }

  private void moreLessDescription() {
    if (getActivity() != null && isAdded()) {
      String description = "";
      if (employer.getDescription() != null) {
        description = employer.getDescription();
      }
      viewHolder.moreLess.setText(getString(R.string.more));

      // Threshold of 160 characters: a 200-character text shows its first 160 plus "..." with a
      // more toggle, while 120 characters show in full with the toggle invisible.
      if (description.length() > 160) {
        viewHolder.descriptionText.setText(description.substring(0, 160) + "...");
        viewHolder.moreLess.setVisibility(View.VISIBLE);
        viewHolder.moreLess.setText(getString(R.string.more));
        // Effectively final copy so the click lambdas can capture the full text.
        String finalDescription = description;
        viewHolder.moreLess.setOnClickListener(v -> {
          // The collapsed or expanded state is read from the toggle's current label. Tapping the
          // toggle or the text flips between the full text with "less" and the 160-character cut
          // with "more".
          if (viewHolder.moreLess.getText().toString().contains(getString(R.string.more))) {
            viewHolder.descriptionText.setText(finalDescription);
            viewHolder.moreLess.setText(getString(R.string.less));
          } else {
            viewHolder.descriptionText.setText(finalDescription.substring(0, 160) + "...");
            viewHolder.moreLess.setText(getString(R.string.more));
          }
        });
        viewHolder.descriptionText.setOnClickListener(v -> {
          if (viewHolder.moreLess.getText().toString().contains(getString(R.string.more))) {
            viewHolder.descriptionText.setText(finalDescription);
            viewHolder.moreLess.setText(getString(R.string.less));
          } else {
            viewHolder.descriptionText.setText(finalDescription.substring(0, 160) + "...");
            viewHolder.moreLess.setText(getString(R.string.more));
          }
        });
      } else {
        viewHolder.descriptionText.setText(description);
        viewHolder.moreLess.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public void retryRequest() {
    requestEmployerDetails();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.closeDialog) {
      dismiss();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // brandId is read back from this key in onCreateDialog, onCreateView and onViewStateRestored.
    savedInstanceState.putLong(Constants.BRAND_ID, brandId);
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      // Restores brandId again when view state is restored.
      brandId = savedInstanceState.getLong(Constants.BRAND_ID);
    }
  }

  public void openJobInfoDetails(long jobId) {
    String TAG = JobDetailsFragmentDialog.class.toString();
    // Tries to pop back to an entry tagged with the details dialog's class name. A new dialog is
    // shown only when nothing was popped, or when there is no fragment manager.
    boolean jobDetailsFragmentDisplayed = getFragmentManager() != null ? !getFragmentManager().popBackStackImmediate(TAG, 0) : true;
    if (jobDetailsFragmentDisplayed) {
      JobDetailsFragmentDialog fragment = new JobDetailsFragmentDialog();
      // The new dialog receives this fragment, the job id and the current brand id.
      fragment.setData(this, jobId, brandId);
      if (getActivity() != null) {
        fragment.show(getActivity().getSupportFragmentManager(), JobDetailsFragmentDialog.class.toString());
      }
      AnalyticsTracker.trackView(getActivity(), "Details_from_employer");
    }
  }

  // Removes the application options that are not listed in the supported options array
  private void checkSupported(ArrayList<Option> options) {
    // Loops over a shallow clone, so removing from the original list during the loop is allowed.
    // Names are compared without regard to case: with an array holding only "cv", options "CV" and
    // "video" leave just "CV". An empty array removes every option.
    ArrayList<Option> arrayList = (ArrayList<Option>) options.clone();
    boolean isFound = false;
    String[] stringArray = getResources().getStringArray(R.array.supported_options);
    for (Option i : arrayList) {
      for (String j : stringArray) {
        if (j.equalsIgnoreCase(i.getOption())) {
          isFound = true;
          break;
        } else isFound = false;
      }
      if (!isFound) {
        options.remove(i);
      }
    }
  }


  /**
   * View references filled once by initView and shared by the fill methods; none are re-fetched on
   * reload.
   */
  private static class EmployerDetailsViewHolder {
    TextView title;
    ImageButton closeDialog;
    LinearLayout openOpportunitiesLayout;
    LinearLayout locationsLayout;
    RelativeLayout emptyViewLayout;
    ImageView employerProfileImage;
    ImageView jobBackgroundImage;
    ImageView dot1;
    TextView descriptionText;
    TextView brandFirstHecs;
    TextView brandFirstCuissine;
    TextView brandName;
    TextView moreLess;
    TextView openOpportunities;
    TextView locations;
    RelativeLayout headerData;
  }

}
