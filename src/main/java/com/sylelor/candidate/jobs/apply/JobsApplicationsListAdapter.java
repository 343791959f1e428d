/*
 * Shows a list of job applications in which each row is a horizontal ViewPager. Swiping to the
 * apply page loads the application form, swiping to the delete page removes the draft, and tapping
 * the row opens the job details. getView builds the pages and attaches the listeners.
 * loadJobApplicationRequest and then getJobDetails fetch the form and pass its options through
 * checkSupported. The code then calls apply directly when no options remain, or hands the form to
 * StartActivityCallback. The isEnabled flag and the shared mLastClickTime timestamp gate these
 * actions, and update() opens the gate again after a delete.
 */
package com.sylelor.candidate.jobs.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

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
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;
import com.sylelor.candidate.models.ApplicationReadWrapper;
import com.sylelor.candidate.models.JobApplication;
import com.sylelor.candidate.models.JobApplicationForm;
import com.sylelor.candidate.models.JobLetter;
import com.sylelor.candidate.models.Option;
import com.sylelor.candidate.shortlist.ManageJobsApplicationsFragment;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorSnackBar;
import com.sylelor.candidate.views.ItemsPagerAdapter;
import com.segment.analytics.Properties;

import java.util.ArrayList;
import java.util.Vector;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Also serves as the RetryConnection that JobDetailsFragmentDialog receives, so retryRequest can
 * replay the last form load that was saved.
 */
public class JobsApplicationsListAdapter extends BaseAdapter implements RetryConnection {
    private ArrayList<JobApplication> jobApplications;
    private Activity activity;
    /**
     * Gates swipe-to-apply and swipe-to-delete. A delete sets it false and leaves it false, so
     * later swipes snap back until update() sets it true again.
     */
    private boolean isEnabled = true;
    /**
     * Shared by viewJobListener and loadJobApplicationRequest, so a tap on either counts toward
     * the same one-second debounce window.
     */
    private long mLastClickTime = 0;
    public ManageJobsApplicationsFragment manageJobsApplicationsFragment;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private StartActivityCallback mStartActivityCallback;

    /**
     * These three fields hold the arguments of the last form load, saved by
     * setLoadJobApplicationArguments for retryRequest to replay.
     */
    private long appId;
    private long jobApplicationId;
    private String positionName;
    /**
     * When true, loadJobApplicationRequest skips the one-second debounce. The user-driven paths
     * reset it to false before they call.
     */
    private boolean isRetrying;

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;

    @Inject
    PhotosManager mPhotosManager;

    /**
     * Each showLoader call replaces this with a new dialog, and the API callbacks dismiss
     * whichever dialog is current.
     */
    private ProgressDialog loader;

    public JobsApplicationsListAdapter(ManageJobsApplicationsFragment manageJobsApplicationsFragment,
                                       Activity activity,
                                       ArrayList<JobApplication> jobApplications,
                                       SwipeRefreshLayout mSwipeRefreshLayout,
                                       StartActivityCallback mStartActivityCallback) {

        this.activity = activity;
        // Injection must come first because getView and the request methods use mCoreApisExecutor,
        // mPhotosManager and mMessagesCountUpdateManager without checking them.
        ApplicationDependencyInjector.inject(activity.getApplicationContext(), this);
        this.manageJobsApplicationsFragment = manageJobsApplicationsFragment;
        this.jobApplications = jobApplications;
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
        this.mStartActivityCallback = mStartActivityCallback;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View arg1, final ViewGroup parent) {

        final JobApplication app = jobApplications.get(position);

        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View swipeMenuLayout = inflater.inflate(R.layout.job_applications_listitem_pager, parent, false);
        final View rootView = inflater.inflate(R.layout.job_applications_listitem, parent, false);

        final ImageView jobImage = (ImageView) rootView.findViewById(R.id.jobApplicationImage);
        TextView jobDetailsPositionName = (TextView) rootView.findViewById(R.id.jobDetailsPositionName);
        final TextView brandNameView = (TextView) rootView.findViewById(R.id.jobDetailsBrandName);
        TextView cityStateView = (TextView)rootView.findViewById(R.id.jobDetailsCityState);
        Button button = (Button) rootView.findViewById(R.id.applyToJob);
        View jobApplicationItem = rootView.findViewById(R.id.jobApplicationItem);
        final RelativeLayout jobApplicationViewLayout = (RelativeLayout) rootView.findViewById(R.id.jobApplicationItemLayout);
        final ImageView dot = (ImageView) rootView.findViewById(R.id.dot);

        // The cover image URL is built from path, uuid, size and extension. It is drawn with 10 px
        // rounded corners and no margin, and default_brand_image is the placeholder.
        String url = URLStringBuilder.getUrl(app.getCoverImagePath(), app.getCoverImageUuid(), ServiceApis.profileSize, app.getFileExtension());

        if (Constants.DEBUG_MODE_ENABLED) Log.d(Constants.APPLICATION_LOG_TAG, url);
        RoundedCornersTransformation roundedTransformationCover = new RoundedCornersTransformation(10, 0);
        mPhotosManager.loadPhoto(url, jobImage, R.drawable.default_brand_image, roundedTransformationCover);

        // The alias position takes priority. The position shown here is also the name later passed
        // to the success dialog.
        if (!TextUtils.isEmpty(app.getAliasPosition()))
            jobDetailsPositionName.setText(app.getAliasPosition());
        else
            jobDetailsPositionName.setText(app.getPosition());

        brandNameView.setText(app.getBrandName());

        // Joins the two parts with a comma and no space, for example city "Springfield" and state
        // "IL" give "Springfield,IL". If only one part is set, only that part is shown, and if
        // neither is set the text is blank.
        if (!TextUtils.isEmpty(app.getCity()) && !TextUtils.isEmpty(app.getState())) {
            cityStateView.setText(String.format("%s,%s", app.getCity(), app.getState()));
        } else {
            if (!TextUtils.isEmpty(app.getCity())) {
                cityStateView.setText(app.getCity());
            } else if (!TextUtils.isEmpty(app.getState())) {
                cityStateView.setText(app.getState());
            } else {
                cityStateView.setText("");
            }
        }

        final View rootViewApply = inflater.inflate(R.layout.job_applications_listitem_apply, parent, false);
        TextView applyTextView = (TextView) rootViewApply.findViewById(R.id.textView1);

        final View rootViewDelete = inflater.inflate(R.layout.job_applications_listitem_delete, parent, false);

        final ViewPager pager = (ViewPager) swipeMenuLayout.findViewById(R.id.jobApplicationViewPager);

        Vector<View> pages = new Vector<>();

        // Page layout: an applied row gets only the details page. An active job gets [apply,
        // details, delete]. Any other status gets [details, delete].
        if (app.isApplied()) {
            pages.add(rootView);
        } else if (app.getJobStatus().equals(activity.getString(R.string.active))) {
            pages.add(rootViewApply);
            pages.add(rootView);
            pages.add(rootViewDelete);
        } else {
            pages.add(rootView);
            pages.add(rootViewDelete);
        }
        ItemsPagerAdapter itemsPagerAdapter = new ItemsPagerAdapter(activity, pages);
        pager.setAdapter(itemsPagerAdapter);


        // Active rows open on index 1 so that the details page sits between apply on the left and
        // delete on the right. Other rows open on index 0, the details page.
        if (app.getJobStatus().equals(activity.getString(R.string.active))) {
            pager.setCurrentItem(1);
        } else {
            pager.setCurrentItem(0);
        }
        pager.bringToFront();

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Index 0 is the apply page only for active jobs. When the gate is closed, the
                // pager is snapped back to the details page without animation.
                if (position == 0 && app.getJobStatus().equals(activity.getString(R.string.active))) {
                    if (isEnabled) {
                        isRetrying = false;
                        loadJobApplicationRequest(app.getJobId(), app.getJobApplicationId(), jobDetailsPositionName.getText().toString());
                    } else {
                        pager.setCurrentItem(1, false);
                    }
                } else if (position == 2) {
                    if (isEnabled) {
                        isEnabled = false;
                        Animation push = AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right);
                        push.setDuration(500);
                        // Runs after the 500 ms animation duration. It starts the slide-out, sends
                        // the delete request, logs the analytics event, and then removes the item
                        // locally and refreshes the fragment. The local removal does not wait for
                        // the server's answer.
                        new Handler().postDelayed(() -> {
                                    try {
                                        swipeMenuLayout.startAnimation(push);
                                        mCoreApisExecutor.deleteJobDraft(app.getJobApplicationId(), new ApiCallback<Void, ApiError>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                // After a successful delete, the unseen-messages
                                                // count is reloaded.
                                                mMessagesCountUpdateManager.getUnSeenMessagesCount();
                                            }

                                            @Override
                                            public void onError(ApiError error) {

                                            }
                                        });

                                        Properties properties = new Properties();
                                        properties.put("job_id", app.getJobId());
                                        properties.put("application_id", app.getJobApplicationId());
                                        AnalyticsTracker.trackView("Delete_shortlist", properties);

                                        jobApplications.remove(app);
                                        notifyDataSetChanged();
                                        manageJobsApplicationsFragment.refresh(mSwipeRefreshLayout);
                                    } catch (Exception ignore) {
                                    }
                                }
                                , push.getDuration());
                    } else {
                        pager.setCurrentItem(1, false);
                    }
                } else if (position == 1 && !app.getJobStatus().equals(activity.getString(R.string.active))) {
                    if (isEnabled) {
                        isEnabled = false;
                        Animation push = AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right);
                        push.setDuration(500);
                        new Handler().postDelayed(() -> {
                                    try {
                                        swipeMenuLayout.startAnimation(push);
                                        mCoreApisExecutor.deleteJobDraft(app.getJobApplicationId(), new ApiCallback<Void, ApiError>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                mMessagesCountUpdateManager.getUnSeenMessagesCount();
                                            }

                                            @Override
                                            public void onError(ApiError error) {

                                            }
                                        });

                                        Properties properties = new Properties();
                                        properties.put("job_id", app.getJobId());
                                        properties.put("application_id", app.getJobApplicationId());
                                        AnalyticsTracker.trackView("Delete_shortlist", properties);

                                        jobApplications.remove(app);
                                        notifyDataSetChanged();
                                        manageJobsApplicationsFragment.refresh(mSwipeRefreshLayout);

                                    } catch (Exception ignore) {
                                    }
                                }
                                , push.getDuration());
                    } else {
                        // Snaps back to index 0, the details page in this layout.
                        pager.setCurrentItem(0, false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Pull-to-refresh is turned off while a row is being dragged sideways, so a
                // horizontal swipe does not start a refresh. The touch listener below turns it
                // back on.
                if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // On finger lift this turns pull-to-refresh back on. Returning false leaves the event for
        // the ViewPager to handle its own swiping.
        pager.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                mSwipeRefreshLayout.setEnabled(true);
            }
            v.performClick();
            return false;
        });

        // Clearing isRetrying keeps a user tap subject to the one-second debounce, even if a saved
        // retry is still pending.
        View.OnClickListener applyJobListener = v -> {
            isRetrying = false;
            loadJobApplicationRequest(app.getJobId(), app.getJobApplicationId(), jobDetailsPositionName.getText().toString());
        };

        View.OnClickListener viewJobListener = v -> {

            // Ignores a second tap within 1000 ms. For example, taps at 5000 ms and 5600 ms differ
            // by 600, so the second one returns here.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }

            mLastClickTime = SystemClock.elapsedRealtime();
            String fragmentTag = JobDetailsFragmentDialog.class.toString();

            // popBackStackImmediate returns true when an entry with this tag is already on the
            // back stack and pops back to it. A new details dialog is shown only when it returns
            // false.
            if (!((AppCompatActivity) activity).getSupportFragmentManager().popBackStackImmediate(fragmentTag, 0)) {

                JobDetailsFragmentDialog dialog = new JobDetailsFragmentDialog();
                dialog.setData(this, app.getJobId(), app.getBrandId());
                dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), JobDetailsFragmentDialog.class.toString());

            }

            // Marks the draft as seen on the server and locally. The redraw then shows the row in
            // the white, already-seen style.
            setApplicationDraftSeen(app.getJobApplicationId());
            app.setSeenByApplicant(true);
            notifyDataSetChanged();
        };

        // Seen or applied rows use a white background, continue labels and a plain radio icon.
        // Unseen rows use the unread color and a dot, and their button starts the apply flow.
        if (app.isSeenByApplicant() || app.isApplied()) {
            jobApplicationViewLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            button.setText(activity.getString(R.string.continue_apply));
            applyTextView.setText(activity.getString(R.string.slide_to_continue));
            dot.setBackgroundResource(R.drawable.radio_unchecked);
        } else {
            jobApplicationViewLayout.setBackgroundColor(activity.getResources().getColor(R.color.unread));
            button.setText(activity.getString(R.string.apply));
            applyTextView.setText(activity.getString(R.string.slide_to_apply));
            dot.setBackgroundResource(R.drawable.ic_dot);
            button.setOnClickListener(applyJobListener);
        }

        // The checks run in order: reapply mode, then applied, then non-active. The first match
        // sets the button and replaces any listener set above with viewJobListener. Only an active
        // row that has not been applied to falls through to applyJobListener.
        if (app.getJobApplicationMode() == JobApplication.JobApplicationMode.REAPPLY
                && app.getStatus() != null && app.isApplied()) {
            button.setText(activity.getString(R.string.reapplied));
            button.setBackgroundResource(R.drawable.reapplay_text_view_blue_rounded_bg);
            button.setTextColor(activity.getResources().getColor(R.color.white));
            button.setOnClickListener(viewJobListener);
        } else if (app.isApplied()) {
            button.setText(activity.getString(R.string.applied));
            button.setBackgroundColor(activity.getResources().getColor(R.color.transparent99));
            button.setTextColor(activity.getResources().getColor(R.color.primary));
            button.setOnClickListener(viewJobListener);
        } else if (!app.getJobStatus().equals(activity.getString(R.string.active))) {
            button.setText(activity.getString(R.string.expired));
            button.setBackgroundColor(activity.getResources().getColor(R.color.transparent99));
            button.setTextColor(activity.getResources().getColor(R.color.gray_cc));
            button.setOnClickListener(viewJobListener);
        } else {
            button.setOnClickListener(applyJobListener);
        }

        jobApplicationItem.setOnClickListener(viewJobListener);

        return swipeMenuLayout;
    }

    @Override
    public int getCount() {
        return jobApplications.size();
    }

    @Override
    public JobApplication getItem(int position) {
        return jobApplications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the job application id, not the list position.
        return jobApplications.get(position).getJobApplicationId();
    }

    @Override
    public void retryRequest() {
        // Reuses the arguments saved when the form load failed with status 4040. isRetrying is
        // still true from that save, so the debounce is skipped.
        loadJobApplicationRequest(appId, jobApplicationId, positionName);
    }

    private void setApplicationDraftSeen(long applId) {
        ApplicationReadWrapper data = new ApplicationReadWrapper(applId);

        mCoreApisExecutor.setApplicationDraftSeen(data, new ApiCallback<Void, ApiError>() {
            @Override
            public void onSuccess(Void aVoid) {
                // On success, the unseen-jobs count is reloaded.
                mMessagesCountUpdateManager.getUnseenJobsCount();
            }

            @Override
            public void onError(ApiError error) {

            }
        });
    }

    private void loadJobApplicationRequest(long jobId, long applicationId, String position) {

        // Skips the call when less than 1000 ms have passed since the last tap, unless this is a
        // retry. The gate is then closed only for the synchronous part of the request start.
        if (!isRetrying && SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();
        if (isEnabled) {
            isEnabled = false;
            setApplicationDraftSeen(applicationId);
            getJobDetails(jobId, applicationId, position);
            isEnabled = true;
        }
    }

    private void getJobDetails(final long jobId, final long jobApplicationId, final String position) {
        showLoader();

        mCoreApisExecutor.loadJobApplicationDetails(jobApplicationId, new ApiCallback<JobApplicationForm, ApiError>() {
            @Override
            public void onSuccess(JobApplicationForm jobApplicationFormList) {
                loader.dismiss();

                checkSupported(jobApplicationFormList.getJobApplicationOptions().getJobApplicationOptions());

                if (jobApplicationFormList.getJobApplicationOptions().getJobApplicationOptions().isEmpty()) {
                    apply(jobApplicationId, position);
                } else {
                    openJobApplicationFormActivity(jobId, jobApplicationId, position, jobApplicationFormList);
                }
            }

            @Override
            public void onError(ApiError error) {
                // A null error only closes the loader. Status 4040 saves the arguments without
                // showing anything, 401 routes to the no-session handler, and any other code shows
                // the general error with a retry action.
                loader.dismiss();
                if (error != null) {
                    if (error.getStatusCode() == 4040) {
                        // remember this request so retryRequest() can repeat it
                        setLoadJobApplicationArguments(jobId, jobApplicationId, position);
                    } else {
                        if (error.getStatusCode() == 401) {
                            ErrorConnectionHandler.noSessionFound(activity);
                        }
                        else showGeneralError();
                    }
                }
            }
        });
    }

    private void openJobApplicationFormActivity(long jobId, long jobApplicationId, String position, JobApplicationForm jobApplicationForm) {
        mStartActivityCallback.startActivity(jobId, jobApplicationId, position, jobApplicationForm);
    }

    private void apply(long jobApplicationId, final String positionName) {

        // Sends a letter with status active for the given application. The loader from
        // getJobDetails is still referenced and is dismissed again in both callbacks.
        JobLetter jobLetter = new JobLetter();
        jobLetter.setJobApplicationId(jobApplicationId);
        jobLetter.setApplicationStatus(JobApplication.ApplicationStatus.active.toString());

        mCoreApisExecutor.jobApply(jobLetter, new ApiCallback<Job, ApiError>() {
            @Override
            public void onSuccess(Job job) {
                loader.dismiss();
                showSuccessMessage(positionName);

            }

            @Override
            public void onError(ApiError error) {
                loader.dismiss();
                // Errors follow the same rules as getJobDetails, except that status 4040 does
                // nothing here and nothing is saved for a retry.
                if (error != null){
                    if(error.getStatusCode()!=4040) {
                        if (error.getStatusCode() == 401) {
                            ErrorConnectionHandler.noSessionFound(activity);
                        }
                        else showGeneralError();
                    }
                }

            }
        });
    }



    private void showGeneralError() {
        // Without a fragment there is nothing to retry, so no snackbar is shown.
        if (manageJobsApplicationsFragment == null) {
            return;
        }

        SylelorSnackBar.showErrorNotificationWithAction(activity, activity.getWindow().getDecorView().getRootView(), view -> manageJobsApplicationsFragment.retryRequest());
    }

    private void showSuccessMessage(String positionName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Puts the position name, wrapped in bold tags, in place of "[POSITION]" in the message,
        // and then parses the result as HTML. The dialog can be closed only with its button.
        builder.setMessage(Html.fromHtml(activity.getString(R.string.appply_success_message).replace("[POSITION]", "<B>" + positionName + "</B>")))
                .setTitle(activity.getString(R.string.congratulations))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                    //Nothing do
                });
        AlertDialog alert = builder.create();
        alert.show();
        // Asks the fragment to reload right after the dialog is shown, so the row shows its
        // applied state.
        manageJobsApplicationsFragment.retryRequest();
    }


    /**
     * Checks whether the option is supported or not and updates the options list
     *
     * @param options - List of selectable options
     */
    private void checkSupported(final ArrayList<Option> options) {
        // Loops over a copy so that items can be removed from the caller's list during the loop.
        // Removal changes the list inside the form object itself. For example, options [A, B] with
        // only A in supported_options become [A].
        final ArrayList<Option> optionsOrig = (ArrayList<Option>) options.clone();
        String[] supportedOptions = activity.getResources().getStringArray(R.array.supported_options);

        for (Option option : optionsOrig) {
            boolean found = false;
            for (String supportedOption : supportedOptions) {
                if (supportedOption.equals(option.getOption())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                options.remove(option);
            }
        }
    }


    private void showLoader() {
        loader = new ProgressDialog(activity);
        loader.setMessage(activity.getString(R.string.loading));
        loader.setCancelable(false);
        loader.show();
    }

    public void setUpdated() {
        manageJobsApplicationsFragment.refresh((mSwipeRefreshLayout));
    }

    /**
     * Replaces the backing list and opens the gate again. This is the only place in this class
     * where isEnabled becomes true after a swipe-delete.
     */
    public void update(ArrayList<JobApplication> jobApplications) {
        this.jobApplications = jobApplications;
        this.isEnabled = true;
        notifyDataSetChanged();
    }

    private void setLoadJobApplicationArguments(final long appId, final long jobApplicationId, final String positionName) {
        this.appId = appId;
        this.jobApplicationId = jobApplicationId;
        this.positionName = positionName;
        // Setting isRetrying here lets the next retryRequest pass the debounce check.
        this.isRetrying = true;
    }
}
