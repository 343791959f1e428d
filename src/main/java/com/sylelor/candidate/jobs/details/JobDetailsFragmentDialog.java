package com.sylelor.candidate.jobs.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.segment.analytics.Properties;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.data.URLStringBuilder;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.core.model.Job;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.harritracker.SylelorTrackerApisExecutor;
import com.sylelor.candidate.di.net.harritracker.model.SylelorTrackingCodes;
import com.sylelor.candidate.di.net.harritracker.model.TrackRequest;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.employer.EmployerDetailsFragmentDialog;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.jobs.BrowseJobsFragment;
import com.sylelor.candidate.jobs.BrowseJobsRecyclerListFragment;
import com.sylelor.candidate.jobs.SearchJobsCardsFragmentDialog;
import com.sylelor.candidate.jobs.SearchJobsListFragmentDialog;
import com.sylelor.candidate.jobs.apply.JobApplicationFormActivity;
import com.sylelor.candidate.jobs.apply.JobsApplicationsListAdapter;
import com.sylelor.candidate.models.BrandMedia;
import com.sylelor.candidate.models.JobApplication;
import com.sylelor.candidate.models.JobApplicationForm;
import com.sylelor.candidate.models.JobApplyStatus;
import com.sylelor.candidate.models.JobDetails;
import com.sylelor.candidate.models.JobInfoDetails;
import com.sylelor.candidate.models.JobLetter;
import com.sylelor.candidate.models.Option;
import com.sylelor.candidate.shortlist.PassedJobsListAdapter;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorSnackBar;

import java.util.ArrayList;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Full-screen details of one job: brand header, the job through JobDetailAdapter, like (apply) and pass. What the
 * user did goes back to the screen that opened it: 0 nothing, 1 liked or applied, 2 passed.
 */
public class JobDetailsFragmentDialog extends DialogFragment implements View.OnClickListener, RetryConnection {

    private static final int ACTION_NONE = 0;
    private static final int ACTION_LIKE = 1;
    private static final int ACTION_PASS = 2;

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;
    @Inject
    PhotosManager mPhotosManager;
    @Inject
    CoreReaderApisExecutor mCoreReaderApisExecutor;
    @Inject
    SylelorTrackerApisExecutor mSylelorTrackerApisExecutor;

    private long jobId;
    private long brandId;
    private Fragment parentFragment;
    private PassedJobsListAdapter passedJobsListAdapter;
    private JobsApplicationsListAdapter jobsApplicationsListAdapter;
    private JobInfoDetails job;
    private boolean liked = false;
    private boolean actionSent = false;

    private ImageView jobProfileImage;
    private ImageView jobBackgroundImage;
    private TextView jobBrandName;
    private TextView jobPositionName;
    private RelativeLayout loaderView;
    private RecyclerView jobRecyclerView;
    private ProgressDialog loader;

    public void setData(Fragment parent, long jobId, long brandId) {
        this.parentFragment = parent;
        this.jobId = jobId;
        this.brandId = brandId;
    }

    public void setData(PassedJobsListAdapter parent, long jobId, long brandId) {
        this.passedJobsListAdapter = parent;
        this.jobId = jobId;
        this.brandId = brandId;
    }

    public void setData(JobsApplicationsListAdapter parent, long jobId, long brandId) {
        this.jobsApplicationsListAdapter = parent;
        this.jobId = jobId;
        this.brandId = brandId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
        ApplicationDependencyInjector.inject(requireContext(), this);
        if (savedInstanceState != null) {
            jobId = savedInstanceState.getLong("job_id", jobId);
            brandId = savedInstanceState.getLong(Constants.BRAND_ID, brandId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_job_details, container, false);
        jobBrandName = view.findViewById(R.id.jobBrandName);
        jobPositionName = view.findViewById(R.id.jobPositionName);
        jobBackgroundImage = view.findViewById(R.id.profileBackgroundImage);
        jobProfileImage = view.findViewById(R.id.userProfileImage);
        loaderView = view.findViewById(R.id.loaderView);
        jobRecyclerView = view.findViewById(R.id.scrollerContainer);
        ImageButton like = view.findViewById(R.id.likeJob);
        ImageButton dislike = view.findViewById(R.id.dislikeJob);
        like.setOnClickListener(this);
        dislike.setOnClickListener(this);
        jobProfileImage.setOnClickListener(this);
        jobBrandName.setOnClickListener(this);

        Toolbar toolbar = view.findViewById(R.id.mToolbar);
        ImageButton backButton = new ImageButton(getContext());
        backButton.setId(R.id.closeDialog);
        backButton.setBackgroundResource(R.drawable.clickable);
        backButton.setImageResource(R.drawable.ic_left);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        backButton.setLayoutParams(new Toolbar.LayoutParams(size, size));
        backButton.setOnClickListener(this);
        toolbar.addView(backButton);
        TextView title = new TextView(getContext());
        title.setText(R.string.job_post);
        title.setTextColor(getResources().getColor(R.color.white));
        toolbar.addView(title);
        toolbar.setTitle("");

        requestJobDetails();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.JobDetailsDialogAnimation;
            window.setAttributes(params);
            window.setStatusBarColor(getResources().getColor(R.color.transparent00));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("job_id", jobId);
        outState.putLong(Constants.BRAND_ID, brandId);
    }

    @Override
    public void onDestroyView() {
        dismissLoader();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        sendAction(liked ? ACTION_LIKE : ACTION_NONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JobApplicationFormActivity.JOB_APPLICATION_FORM_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                action(ACTION_LIKE);
            } else {
                requestJobDetails();
            }
        }
    }

    @Override
    public void retryRequest() {
        requestJobDetails();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeDialog) {
            action(liked ? ACTION_LIKE : ACTION_NONE);
        } else if (id == R.id.likeJob) {
            applyToJob();
        } else if (id == R.id.dislikeJob) {
            Properties properties = new Properties();
            properties.put("job_id", jobId);
            AnalyticsTracker.trackView("Passed_job", properties);
            action(ACTION_PASS);
        } else if (id == R.id.userProfileImage || id == R.id.jobBrandName) {
            openEmployer();
        }
    }

    /**
     * Opens the application form of the job: the existing draft or application when there is one, else a new draft
     * (which likes the job). A form with no supported steps is sent at once.
     */
    public void applyToJob() {
        if (job == null || job.getJob() == null) return;
        JobDetails details = job.getJob();
        if (details.getApplicationId() != null && (!details.canReapply() || details.isDraft())) {
            loadJobApplicationForm(details.getApplicationId());
        } else {
            showLoader();
            mCoreApisExecutor.createDraft(jobId, new ApiCallback<JobApplyStatus, ApiError>() {
                @Override
                public void onSuccess(JobApplyStatus jobApplyStatus) {
                    dismissLoader();
                    liked = true;
                    mMessagesCountUpdateManager.getUnseenJobsCount();
                    loadJobApplicationForm(jobApplyStatus.getJobApplication());
                }

                @Override
                public void onError(ApiError error) {
                    dismissLoader();
                    if (getContext() != null)
                        Toast.makeText(getContext(), getString(R.string.no_longer_available), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void loadJobApplicationForm(final Long jobApplicationId) {
        showLoader();
        mCoreApisExecutor.loadJobApplicationDetails(jobApplicationId, new ApiCallback<JobApplicationForm, ApiError>() {
            @Override
            public void onSuccess(JobApplicationForm form) {
                dismissLoader();
                if (!isAdded()) return;
                ArrayList<Option> options = form.getJobApplicationOptions().getJobApplicationOptions();
                removeUnsupported(options);
                if (options.isEmpty()) {
                    apply(jobApplicationId);
                } else {
                    JobApplicationFormActivity.launch(form, jobId, jobApplicationId, getPositionName(), JobDetailsFragmentDialog.this);
                }
            }

            @Override
            public void onError(ApiError error) {
                dismissLoader();
                handleError(error);
            }
        });
    }

    private void apply(Long jobApplicationId) {
        JobLetter jobLetter = new JobLetter();
        jobLetter.setJobApplicationId(jobApplicationId);
        jobLetter.setApplicationStatus(JobApplication.ApplicationStatus.active.toString());
        showLoader();
        mCoreApisExecutor.jobApply(jobLetter, new ApiCallback<Job, ApiError>() {
            @Override
            public void onSuccess(Job appliedJob) {
                dismissLoader();
                liked = true;
                showSuccessMessage();
            }

            @Override
            public void onError(ApiError error) {
                dismissLoader();
                handleError(error);
            }
        });
    }

    private void removeUnsupported(ArrayList<Option> options) {
        String[] supported = getResources().getStringArray(R.array.supported_options);
        for (Option option : new ArrayList<>(options)) {
            boolean found = false;
            for (String name : supported) {
                if (name.equals(option.getOption())) {
                    found = true;
                    break;
                }
            }
            if (!found) options.remove(option);
        }
    }

    private void showSuccessMessage() {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity())
                .setMessage(Html.fromHtml(getString(R.string.appply_success_message).replace("[POSITION]", "<B>" + getPositionName() + "</B>")))
                .setTitle(getString(R.string.congratulations))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> action(ACTION_LIKE))
                .create()
                .show();
    }

    private void requestJobDetails() {
        if (loaderView != null) loaderView.setVisibility(View.VISIBLE);
        mCoreReaderApisExecutor.jobDetails(jobId, new ApiCallback<JobInfoDetails, ApiError>() {
            @Override
            public void onSuccess(JobInfoDetails jobInfoDetails) {
                if (!isAdded() || jobInfoDetails == null) return;
                job = jobInfoDetails;
                if (job.getBrand() != null) brandId = job.getBrand().getId();
                fillViewData();
                loaderView.setVisibility(View.GONE);
                jobRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                jobRecyclerView.setAdapter(new JobDetailAdapter(getActivity(), job, JobDetailsFragmentDialog.this, false));
                trackJobView();
            }

            @Override
            public void onError(ApiError error) {
                if (loaderView != null) loaderView.setVisibility(View.GONE);
                handleError(error);
            }
        });
    }

    private void trackJobView() {
        Properties properties = new Properties();
        properties.put("job_id", jobId);
        properties.put("brand_id", brandId);
        AnalyticsTracker.trackView("Job_details_view", properties);
        TrackRequest trackRequest = new TrackRequest(SylelorTrackingCodes.V_C_001)
                .setJobId(String.valueOf(jobId))
                .setBrandId(String.valueOf(brandId));
        mSylelorTrackerApisExecutor.track(trackRequest, new ApiCallback<Object, ApiError>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(ApiError error) {
                // a lost view count does not concern the user
            }
        });
    }

    private void fillViewData() {
        if (job.getBrand() != null) {
            String backgroundImage = "";
            String profileImage = "";
            if (job.getBrand().getBrandMedia() != null) {
                for (BrandMedia media : job.getBrand().getBrandMedia()) {
                    if (media.getType() == null) continue;
                    String url = null;
                    boolean profile = media.getType().equals(BrandMedia.BrandMediaType.profileImage);
                    if (!TextUtils.isEmpty(media.getHref())) {
                        url = media.getHref();
                    } else if (!TextUtils.isEmpty(media.getUuid())) {
                        url = URLStringBuilder.getUrl(media.getPath(), media.getUuid(),
                                profile ? ServiceApis.profileSize : ServiceApis.coverSize, media.getFileExtension().name());
                    }
                    if (url == null) continue;
                    if (profile) {
                        profileImage = url;
                    } else if (media.getType().equals(BrandMedia.BrandMediaType.backgroundImage)) {
                        backgroundImage = url;
                    }
                }
            }
            mPhotosManager.loadPhoto(backgroundImage, jobBackgroundImage, R.drawable.default_card_image, new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.TOP));
            mPhotosManager.loadPhoto(profileImage, jobProfileImage, R.drawable.default_brand_image, new RoundedCornersTransformation(10, 0));
            if (job.getBrand().getName() != null) {
                jobBrandName.setText(job.getBrand().getName());
            }
        }
        jobPositionName.setText(getPositionName());
    }

    private String getPositionName() {
        if (job == null || job.getJob() == null) return "";
        if (!TextUtils.isEmpty(job.getJob().getAliasPosition())) return job.getJob().getAliasPosition();
        if (job.getJob().getPosition() != null && job.getJob().getPosition().getName() != null)
            return job.getJob().getPosition().getName();
        return "";
    }

    private void openEmployer() {
        if (getActivity() == null || brandId <= 0) return;
        String tag = EmployerDetailsFragmentDialog.class.toString();
        if (!getActivity().getSupportFragmentManager().popBackStackImmediate(tag, 0)) {
            EmployerDetailsFragmentDialog employerDetailsFragmentDialog = new EmployerDetailsFragmentDialog();
            employerDetailsFragmentDialog.setData(brandId);
            employerDetailsFragmentDialog.show(getActivity().getSupportFragmentManager(), tag);
            AnalyticsTracker.trackView(getActivity(), "Employer_from_details");
        }
    }

    private void handleError(ApiError error) {
        if (error == null || getActivity() == null) return;
        if (error.getStatusCode() == 4040) {
            ErrorConnectionHandler.noInternetConnection(getActivity(), this);
        } else if (error.getStatusCode() == 401) {
            ErrorConnectionHandler.noSessionFound(getActivity());
        } else if (getView() != null) {
            SylelorSnackBar.showErrorNotificationWithAction(getActivity(), getView().getRootView(), view -> retryRequest());
        }
    }

    private void action(int code) {
        sendAction(code);
        dismissAllowingStateLoss();
    }

    /** Tells the opening screen once what became of the job. */
    private void sendAction(int code) {
        if (actionSent) return;
        actionSent = true;
        try {
            if (parentFragment instanceof BrowseJobsFragment) {
                ((BrowseJobsFragment) parentFragment).setDetailsAction(code, false);
            } else if (parentFragment instanceof SearchJobsCardsFragmentDialog) {
                ((SearchJobsCardsFragmentDialog) parentFragment).setDetailsAction(code, false);
            } else if (parentFragment instanceof BrowseJobsRecyclerListFragment) {
                ((BrowseJobsRecyclerListFragment) parentFragment).setDetailsAction(code, jobId);
            } else if (parentFragment instanceof SearchJobsListFragmentDialog) {
                ((SearchJobsListFragmentDialog) parentFragment).setDetailsAction(code, jobId);
            } else if (parentFragment instanceof EmployerDetailsFragmentDialog) {
                if (code == ACTION_LIKE) ((EmployerDetailsFragmentDialog) parentFragment).setJobApplied();
            } else if (passedJobsListAdapter != null) {
                if (code == ACTION_LIKE) passedJobsListAdapter.setApplied(jobId);
            } else if (jobsApplicationsListAdapter != null) {
                if (code != ACTION_NONE) jobsApplicationsListAdapter.setUpdated();
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
        }
    }

    private void showLoader() {
        if (getActivity() == null) return;
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();
    }

    private void dismissLoader() {
        if (loader != null && loader.isShowing()) loader.dismiss();
    }
}
