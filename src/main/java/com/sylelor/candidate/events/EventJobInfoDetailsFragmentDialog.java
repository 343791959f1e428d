/*
 * Shows a full-screen dialog with one event job's details and reports the user's choice back to
 * the screen that opened it. The caller supplies the job id and that screen with setData.
 * onCreateDialog then starts the detail request through the reader executor behind a progress
 * dialog. The success callback fills the header (brand, position, images) and gives the job to an
 * EventJobInfoRecyclerView adapter. An apply goes through eventApplyRequest, whose result shows a
 * success or failure alert. Leaving calls action, which forwards a code to EventBrowseJobsFragment
 * or EventJobsSearchCardsFragment and dismisses; the shared enterdApply and isApplied flags make
 * every report after a successful apply carry 1.
 */
package com.sylelor.candidate.events;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.data.ServiceApis;
import com.sylelor.candidate.data.URLStringBuilder;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.models.BrandMedia;
import com.sylelor.candidate.models.EventApply;
import com.sylelor.candidate.models.JobInfoDetails;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.segment.analytics.Properties;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EventJobInfoDetailsFragmentDialog extends DialogFragment
        implements View.OnClickListener, RetryConnection {

    /**
     * Stays 0 until setData or a saved state sets it, and the request in onCreateDialog sends
     * whatever value is here.
     */
    private long jobId = 0;
    private ImageView jobProfileImage;
    private ImageView jobBackgroundImage;
    private RecyclerView eventJobRecyclerView;
    private TextView jobBrandName;
    private TextView jobPositionName;
    private RelativeLayout loaderView;
    private ProgressDialog loader;
    /**
     * Null until details arrive. eventApplyRequest and showSuccessMessage dereference it, so they
     * need a loaded job.
     */
    private JobInfoDetails job;
    /**
     * The screen that action notifies; any type other than the two checked in action gets no call.
     */
    private Fragment fragment;
    /**
     * Set together with isApplied on a successful apply; it makes action replace any code with 1.
     */
    boolean enterdApply = false;
    /**
     * Stops onDismiss from reporting code 0 once the user has applied.
     */
    boolean isApplied = false;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    @Inject
    PhotosManager mPhotosManager;
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    CoreReaderApisExecutor mCoreReaderApisExecutor;

    /**
     * Must be called before the dialog is shown, because onCreateDialog reads jobId to start the
     * request.
     */
    public void setData(Fragment lastScreen, long job_id) {
        this.jobId = job_id;
        fragment = lastScreen;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);

        // dependency injection
        ApplicationDependencyInjector.inject(EventJobInfoDetailsFragmentDialog.this.getContext(), EventJobInfoDetailsFragmentDialog.this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Dialog dialog = getDialog();

        // This WRAP_CONTENT size is temporary; onStart replaces it with MATCH_PARENT.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        View view = inflater.inflate(R.layout.dialog_fragment_job_details, container, false);
        // Looks up the views that the request callback later fills, through
        // setJobsInfoDetailsResult.
        initView(view);


        collapsingToolbarLayout = view.findViewById(R.id.collapsing_container);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        int screenWidth = displayMetrics.widthPixels;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, (int) ((9 / (float) 20) * screenWidth));

        Toolbar mToolbar = view.findViewById(R.id.mToolbar);

        ImageButton backButton = new ImageButton(getContext());
        backButton.setBackgroundResource(R.drawable.clickable);
        backButton.setImageResource(R.drawable.ic_left);
        // Converts 50dp to pixels for the current density, for example 150 px at density 3.0. The
        // result is used as both the width and the height of the back button.
        Float dpFloat = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        backButton.setLayoutParams(new RelativeLayout.LayoutParams(dpFloat.intValue(), dpFloat.intValue()));
        backButton.requestLayout();
        // Dismissing triggers onDismiss, which reports code 0 unless the user has applied.
        backButton.setOnClickListener(v -> dismiss());
        mToolbar.addView(backButton);
        mToolbar.requestLayout();

        TextView title = new TextView(getContext());
        title.setText(R.string.job_post);
        title.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
        title.setTextColor(getResources().getColor(R.color.white));


        mToolbar.addView(title);
        // Clears the toolbar's own title so that only the added TextView shows the label.
        mToolbar.setTitle("");
        mToolbar.requestLayout();


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure while styling the window is swallowed and logged only in debug builds.
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null)
                {
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Fills the screen in both directions, overriding the WRAP_CONTENT size set in
                    // onCreateView.
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(params);
                    // The stable and fullscreen layout flags let content draw behind the status
                    // bar, which is made transparent below.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.transparent00));
                    window.setNavigationBarColor(getResources().getColor(R.color.black));
                }
            }

        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Restores the id before the request, so a recreated dialog fetches the same job
            // again.
            jobId = savedInstanceState.getLong("job_id");
        }

        // The request starts every time the dialog is created, including after recreation.
        requestJobDetails();

        Properties properties = new Properties();
        // Constants.event must already be set, or these calls throw.
        properties.put("event_code",  Constants.event.getEventCode());
        properties.put("promo_code",  Constants.event.getPromoCode());

        if (getActivity() != null) {
            AnalyticsTracker.trackView("Event_details_view", properties);
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Closing without having applied reports code 0 to the previous screen.
        if (!isApplied) {
            action(0);
        }
    }

    private void requestJobDetails() {
        // show loader
        showLoader();

        // Both callbacks dismiss the loader created by showLoader just above, so loader is already
        // set when they run.
        mCoreReaderApisExecutor.jobDetails(jobId, new ApiCallback<JobInfoDetails, ApiError>() {
            @Override
            public void onSuccess(JobInfoDetails models) {
                loader.dismiss();
                setJobsInfoDetailsResult(models);
            }

            @Override
            public void onError(ApiError apiError) {
                loader.dismiss();
                if (apiError != null) {
                    // 4040 goes to the no-internet handler with this dialog as the
                    // RetryConnection, and its retryRequest repeats this request. 401 goes to the
                    // no-session handler.
                    if (apiError.getStatusCode() == 4040) {
                        ErrorConnectionHandler.noInternetConnection(getActivity(), EventJobInfoDetailsFragmentDialog.this);
                    } else if (apiError.getStatusCode() == 401) {
                        ErrorConnectionHandler.noSessionFound(getActivity());
                    } else {
                        String errorMessage;
                        // Any other error shows the first field error's message, falling back to
                        // the generic error string. For example, field errors ["Job closed", …]
                        // produce the toast "Job closed". A null apiError shows nothing.
                        if (apiError.getFieldErrors() != null && !apiError.getFieldErrors().isEmpty()) {
                            errorMessage = apiError.getFieldErrors().get(0).getMessage();
                        } else {
                            errorMessage = getString(R.string.error);
                        }

                        if (errorMessage != null && !errorMessage.isEmpty()) {
                            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates a new loader on each call, so a retry gets a fresh dialog. It is non-cancellable, so
     * only the request callbacks close it.
     */
    private void showLoader() {
        loader = new ProgressDialog(getActivity());
        loader.setMessage(getString(R.string.loading));
        loader.setCancelable(false);
        loader.setIndeterminate(true);
        loader.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    private void initView(View view) {
        jobBrandName = view.findViewById(R.id.jobBrandName);
        jobPositionName = view.findViewById(R.id.jobPositionName);
        jobBackgroundImage = view.findViewById(R.id.profileBackgroundImage);
        jobProfileImage = view.findViewById(R.id.userProfileImage);
        loaderView = view.findViewById(R.id.loaderView);
        ImageButton dislike = view.findViewById(R.id.dislikeJob);
        ImageButton like = view.findViewById(R.id.likeJob);


        // Both vote buttons are hidden in this dialog.
        dislike.setVisibility(View.INVISIBLE);
        like.setVisibility(View.INVISIBLE);
        loaderView = view.findViewById(R.id.loaderView);
        eventJobRecyclerView = view.findViewById(R.id.scrollerContainer);
    }

    /**
     * Forwards the code to the previous screen through setDetailsAction and then dismisses.
     * onClick sends 0 for close, 1 for like and 2 for dislike. An exception skips the dismiss and
     * is logged only in debug builds.
     */
    private void action(int code) {
        try {

            // After a successful apply every call reports 1; for example, the close button's 0
            // becomes 1.
            if (enterdApply) {
                code = 1;
            }

            if (fragment != null) {
                if (fragment instanceof EventBrowseJobsFragment) {
                    ((EventBrowseJobsFragment) fragment).setDetailsAction(code);
                } else if (fragment instanceof EventJobsSearchCardsFragment) {
                    ((EventJobsSearchCardsFragment) fragment).setDetailsAction(code);
                }
            }

            dismiss();
        } catch (Exception e) {

            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Called from eventApplyRequest's callbacks. A true result sets both flags before the success
     * alert is shown, so a later dismissal reports 1.
     */
    public void setApplyResult(boolean result) {
        if (result) {
            enterdApply = true;
            isApplied = true;

            Properties properties = new Properties();
            properties.put("event_code",  Constants.event.getEventCode());
            properties.put("promo_code",  Constants.event.getPromoCode());

            if (getActivity() != null) {
                AnalyticsTracker.trackView("Apply_at_event", properties);
            }

            showSuccessMessage();
        } else {
            showFailureMessage();
        }
    }

    private void showFailureMessage() {
        if (getActivity() != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setMessage(getString(R.string.not_allowed_to_apply))
                    .setTitle(getActivity().getString(R.string.sorry))
                    .setCancelable(false)
                    .setPositiveButton(getActivity().getString(R.string.ok), (dialog, which) -> {
                    });

            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    /**
     * Builds HTML from the success string. [POSITION] becomes the bold alias or, if that is empty,
     * the bold position name; [BRAND] becomes the bold brand name (for example "<B>Barista</B>").
     * Requires a loaded job with its job and brand present.
     */
    private void showSuccessMessage() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        String message = getString(R.string.appply_success_message);
        if (job.getJob().getAliasPosition() != null && !job.getJob().getAliasPosition().isEmpty()) {
            message = message.replace("[POSITION]", "<B>" + job.getJob().getAliasPosition() + "</B>");
        } else {
            message = message.replace("[POSITION]", "<B>" + job.getJob().getPosition().getName() + "</B>");
        }
        message = message.replace("[BRAND]", "<B>" + job.getBrand().getName() + "</B>");

        dialogBuilder.setMessage(Html.fromHtml(message));

        dialogBuilder.setTitle(getString(R.string.congratulations))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    // Pressing OK reports 1 to the previous screen and closes the dialog.
                    action(1);
                });

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Called by the request callback and by EventJobDetailsInfoDialog. A null job leaves the views
     * and the list unchanged.
     */
    public void setJobsInfoDetailsResult(JobInfoDetails job) {
        this.job = job;
        if (this.job != null) {
            fillViewData();
            setupRecyclerView();
        }
    }

    private void setupRecyclerView() {
        // Hides the in-layout loader view once the data is ready.
        loaderView.setVisibility(View.GONE);

        // The adapter receives this dialog as well as the job.
        EventJobInfoRecyclerView recyclerView = new EventJobInfoRecyclerView(getActivity(), job, this);
        eventJobRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        eventJobRecyclerView.setAdapter(recyclerView);
    }

    /**
     * Among brand media, an entry with a non-empty href is used as is; otherwise an entry with a
     * uuid gets a URL built by URLStringBuilder, using profileSize or coverSize. A later entry of
     * the same type replaces an earlier one.
     */
    private void fillViewData() {
        if (this.job != null && this.job.getBrand() != null) {
            String backgroundImage = "";
            String profileImage = "";

            if (this.job.getBrand().getBrandMedia() != null) {
                for (int i = 0; i < this.job.getBrand().getBrandMedia().length; i++) {
                    BrandMedia media = this.job.getBrand().getBrandMedia()[i];
                    if (media.getHref() != null && !TextUtils.isEmpty(media.getHref()) && media.getType() != null) {
                        if (media.getType().equals(BrandMedia.BrandMediaType.profileImage)) {
                            profileImage = media.getHref();
                        } else if (media.getType().equals(BrandMedia.BrandMediaType.backgroundImage)) {
                            backgroundImage = media.getHref();
                        }
                    } else if (media.getUuid() != null && !TextUtils.isEmpty(media.getUuid()) && media.getType() != null) {
                        if (media.getType().equals(BrandMedia.BrandMediaType.profileImage)) {
                            profileImage = URLStringBuilder.getUrl(media.getPath(), media.getUuid(), ServiceApis.profileSize, media.getFileExtension().name());
                        } else if (media.getType().equals(BrandMedia.BrandMediaType.backgroundImage)) {
                            backgroundImage = URLStringBuilder.getUrl(media.getPath(), media.getUuid(), ServiceApis.coverSize, media.getFileExtension().name());

                        }
                    }
                }

                // Images load only when the brand has a media array. The background gets 15
                // rounded on the top corners only, and the profile image gets 10 on all corners.
                mPhotosManager.loadPhoto(backgroundImage, jobBackgroundImage, R.drawable.default_card_image, new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.TOP));
                mPhotosManager.loadPhoto(profileImage, jobProfileImage, R.drawable.default_brand_image, new RoundedCornersTransformation(10, 0));

                if (this.job.getBrand().getName() != null) {

                    // Long brand names shrink both header texts; for example, a 25-character name
                    // sets size 15, while a 20-character name keeps the layout size.
                    if (this.job.getBrand().getName().length() > 20) {
                        jobBrandName.setTextSize(15);
                        jobPositionName.setTextSize(15);
                    }

                    jobBrandName.setText(this.job.getBrand().getName());
                }
            }

        }

        // The position text prefers a non-empty alias, then the position's name; if neither is
        // set, the text keeps its layout value.
        if (this.job.getJob() != null) {

            if (this.job.getJob().getAliasPosition() != null && !TextUtils.isEmpty(this.job.getJob().getAliasPosition())) {
                jobPositionName.setText(this.job.getJob().getAliasPosition());

            } else if (this.job.getJob().getPosition() != null && this.job.getJob().getPosition().getName() != null) {
                jobPositionName.setText(this.job.getJob().getPosition().getName());

            }
        }
    }

    /**
     * Requires a loaded job, since the id comes from job.getJob(). Any error reply is shown as not
     * allowed to apply.
     */
    public void eventApplyRequest() {
        EventApply eventApply = new EventApply();
        eventApply.setJobId(this.job.getJob().getId());
        eventApply.setEventCode(Constants.event.getEventCode());

        mCoreApisExecutor.eventApply(eventApply, new ApiCallback<Boolean, ApiError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                setApplyResult(true);
            }

            @Override
            public void onError(ApiError apiError) {
                setApplyResult(false);
            }
        });
    }

    @Override
    public void retryRequest() {
        requestJobDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeDialog:
                action(0);
                break;
            case R.id.likeJob:
                action(1);
                break;
            case R.id.dislikeJob:

                Properties properties = new Properties();
                // The pass is tracked with the requested id before code 2 is reported.
                properties.put("job_id", jobId);
                if (getActivity() != null) {
                    AnalyticsTracker.trackView("Passed_job", properties);
                }
                action(2);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // details may not be loaded yet; fall back to the requested id
        outState.putLong("job_id", job != null ? job.getJob().getId() : jobId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // Reads the same key that onSaveInstanceState writes. jobId is refreshed here too,
            // although the request already ran in onCreateDialog.
            jobId = savedInstanceState.getLong("job_id");
        }
    }
}
