/*
 * Full-screen dialog that searches jobs by a typed keyword and shows the results as a stack of
 * swipeable cards. Swiping right or pressing the like button creates a draft for the top job,
 * swiping left or pressing dislike records it as passed, and a tap opens its details. A search
 * resets the offset and the list, then asks the core API for a page of nine jobs that leaves out
 * passed ones. setJobsSearchResult appends the results to jobsCards and stacks their views so that
 * jobsCards index 0 is the top child of the container. Each like or pass removes the top job from
 * the list and its view from the container together, so both stay in step, and when three cards
 * remain requestNewJobs loads the next page beneath them. onStart and onStop hide and restore the
 * host activity's container view.
 */
package com.sylelor.candidate.jobs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;
import com.sylelor.candidate.models.Job;
import com.sylelor.candidate.models.JobApplyStatus;
import com.sylelor.candidate.models.JobSearchFilter;
import com.sylelor.candidate.models.JobsSearchWrapper;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.services.GPSLocationTracker;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.DistanceCalculator;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.KeyboardController;
import com.sylelor.candidate.views.ui.ClearableEditText;
import com.segment.analytics.Properties;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Acts as the click and touch listener for the three action buttons, and implements
 * RetryConnection so retryRequest can rerun the current search from the first page.
 */
public class SearchJobsCardsFragmentDialog extends DialogFragment implements View.OnClickListener, View.OnTouchListener, RetryConnection {
    private RelativeLayout containerView;
    /**
     * Jobs currently on the stack, top card first. buildView relies on this order, and jobPos =
     * jobsCards.size() - containerView.getChildCount() is 0 while every job has its card view.
     */
    private ArrayList<Job> jobsCards = new ArrayList<Job>();
    /**
     * Application context set in onCreateView; buildCardView uses it to get the layout inflater.
     */
    private Context context = null;
    private Button jobIfnoDetailsBtn;
    private Button jobDislikeBtn;
    private Button jobLikeBtn;
    /**
     * start is the offset of the next page to request. It moves on by pageSize as soon as a
     * request is sent, is rolled back on error, and drops by one for each liked job. pageSize also
     * sets the refill point, since requestNewJobs fires when 9 / 3 = 3 cards are left.
     */
    private int start = 0, pageSize = 9;
    private LinearLayout actionsLayout;
    /**
     * Inflated once and cached, so a second onCreateView reuses the same cards instead of
     * inflating again.
     */
    View cardsView;

    TextView noMoreJobs;
    private ClearableEditText jobsSearchKey;
    /**
     * Trimmed keyword of the last search, reused for later pages and shown in bold in the
     * no-result and no-more messages.
     */
    private String searchKey;
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    PassedJobsManager mPassedJobsManager;
    @Inject
    PhotosManager mPhotosManager;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;
    User user;
    /**
     * True only when the "first-card" preference was unset as the view was first built. The first
     * like clears it and shows the hint once.
     */
    private boolean isFirstCard;
    /**
     * Single fade-in instance shared by every card's like and dislike labels, so setVisibil
     * replaces its listener each time it runs.
     */
    Animation in;
    Animation out;
    Animation animScale;

    /**
     * Pixel sizes worked out once by prepareCardLayout and used by every card built afterwards.
     */
    private int SCREEN_CENTER;
    private int CARD_HIGHT;
    private int CARD_WIDTH;
    private int MARGIN;
    private int screenWidth;
    /**
     * Location source for each card's nearest location and its distance text.
     */
    private GPSLocationTracker traker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // rather than later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SylelorActionBarTheme);
        // Fills the @Inject fields before any search or card can use them.
        ApplicationDependencyInjector.inject(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first build does all setup; later calls only reattach the cached view.
        if (cardsView == null) {
            setHasOptionsMenu(true);
            cardsView = inflater.inflate(R.layout.dialog_fragment_browse_jobs, container, false);
            if (getActivity() != null) {
                context = getActivity().getApplicationContext();
                // Read only for the user id and email that sendEmptyViewAnalytics reports.
                user = SylelorSharedPreferences.getUserData("sylelor-user", null);
                KeyboardController.initInputManeger(getActivity());
            }
            in = new AlphaAnimation(0, 1);
            in.setDuration(300);

            out = new AlphaAnimation(1, 0);
            out.setDuration(400);
            animScale = AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_button);


            // Created with the activity; buildCardView asks it for the current location.
            this.traker = new GPSLocationTracker(getActivity());

            initView(cardsView);
            prepareActions(cardsView);
            prepareCardLayout();

            // Marks the preference at once, so the first-card hint belongs only to the first
            // session that builds this view.
            if (!SylelorSharedPreferences.getUserFirestTime("first-card", false)) {
                SylelorSharedPreferences.putUserFirestTime("first-card", true);
                isFirstCard = true;
            } else {
                isFirstCard = false;
            }
        } else {
            ((ViewGroup) cardsView.getParent()).removeView(cardsView);
            prepareActions(cardsView);
        }
        return cardsView;
    }

    private void showKB() {
        try {
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(jobsSearchKey, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInput(jobsSearchKey, InputMethodManager.SHOW_IMPLICIT);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view on every resume, not only the first.
        AnalyticsTracker.trackView(getActivity(), "Search_view");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure in this block is swallowed and only logged when debug mode is on.
        try {
            Dialog dialog = getDialog();
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                // Stretches the dialog window to fill the screen in both directions.
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(wlp);
                if (getActivity() != null) {
                    // Hides the activity's own content behind the dialog; onStop makes it visible
                    // again.
                    getActivity().findViewById(R.id.container).setVisibility(View.GONE);
                }
                window.setStatusBarColor(getResources().getColor(R.color.transparent10));

            }

        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Sizes the cards and the action area from the screen metrics. A card is the screen width
     * minus 10dp on each side, its height capped by the space left under a 215dp band and 10dp,
     * and the actions layout takes what remains.
     */
    private void prepareCardLayout() {

        int totalHight;
        float unit10dp;
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
            // Without an activity the metrics stay at zero, and every size below is then derived
            // from 0.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        screenWidth = metrics.widthPixels;
        totalHight = metrics.heightPixels;
        Resources res = getResources();
        unit10dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
        float actionLayoutHight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, res.getDisplayMetrics());
        float toolbarHight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 215, res.getDisplayMetrics());
        // Worked example on a 1080x1920 screen at density 2.625: 10dp = 26.25, 75dp = 196.875 and
        // 215dp = 564.375 px. CARD_HIGHT = (1920 - 564) - 26 = 1330 and CARD_WIDTH = 1080 - 52 =
        // 1028.
        CARD_HIGHT = (totalHight - (int) toolbarHight) - ((int) unit10dp);
        CARD_WIDTH = screenWidth - (int) (2 * unit10dp);
        // A card is never taller than it is wide, so in the example the height drops from 1330 to
        // 1028.
        if (CARD_HIGHT > CARD_WIDTH) {
            CARD_HIGHT = CARD_WIDTH;
        }
        MARGIN = (int) unit10dp;
        SCREEN_CENTER = screenWidth / 2;
        // Continuing the example: 1920 - 1028 - 196 - 2 * 26 = 644 px for the actions layout.
        int actionBarHight = totalHight - (int) CARD_HIGHT - (int) actionLayoutHight - (2 * MARGIN);
        actionsLayout.getLayoutParams().height = actionBarHight;

        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "###########  total screen hight = " + totalHight + "\n" +
                    "###########  total screen width = " + screenWidth + "\n" +
                    "###########  total screen densityDpi = " + metrics.densityDpi + "\n" +
                    "###########  actions layout hight = " + actionsLayout.getLayoutParams().height + "\n" +
                    "###########  unit10dp = " + unit10dp + "\n" +
                    "###########  card hight = " + CARD_HIGHT + "\n" +
                    "###########  card width = " + CARD_WIDTH);

        }
    }

    /**
     * Binds the search box and close button and shows the search prompt. It runs on every
     * onCreateView, so the listeners are set again on the cached views.
     */
    private void prepareActions(View v) {

        jobsSearchKey = v.findViewById(R.id.jobsSearchKey);
        // Focuses the search box and asks the input method to open the keyboard for it straight
        // away.
        jobsSearchKey.requestFocus();
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(jobsSearchKey, InputMethodManager.SHOW_IMPLICIT);
                imm.showSoftInput(jobsSearchKey, InputMethodManager.SHOW_FORCED);
                imm.showSoftInputFromInputMethod(jobsSearchKey.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
            }
        }

        jobsSearchKey.setOnKeyListener((v1, keyCode, event) -> {
            // Acting only on ACTION_UP keeps one Enter press, which sends both a down and an up
            // event, from starting two searches.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    // Blank or whitespace-only text is ignored; otherwise the list and offset are
                    // reset before requestJobs starts from offset 0.
                    if (!jobsSearchKey.getText().toString().trim().equals("")) {
                        jobsCards = new ArrayList<Job>();
                        searchKey = jobsSearchKey.getText().toString().trim();
                        start = 0;
                        requestJobs(searchKey);
                        KeyboardController.closeKB(jobsSearchKey);
                    }
                }
            }

            // Runs for every key event, down or up. With an empty box the prompt text comes back,
            // and if no cards are showing the actions are hidden and the prompt is made visible.
            if (jobsSearchKey.getText().toString().trim().isEmpty()) {
                if (jobsCards == null || jobsCards.isEmpty()) {
                    actionsLayout.setVisibility(View.INVISIBLE);
                    noMoreJobs.setVisibility(View.VISIBLE);
                    sendEmptyViewAnalytics();
                }
                noMoreJobs.setText(getActivity().getString(R.string.search_message));
            }
            // Returning false lets the edit text handle the key as well, so typed characters still
            // appear.
            return false;
        });
        ImageButton close = v.findViewById(R.id.closeDialog);
        // Closes the keyboard first, then dismisses the dialog.
        close.setOnClickListener(v1 -> {
            KeyboardController.closeKB(jobsSearchKey);
            dismiss();
        });


        noMoreJobs.setText(getString(R.string.search_message));
        // Puts the search icon above the prompt text.
        noMoreJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_gray, 0, 0);
        noMoreJobs.setVisibility(View.VISIBLE);
        sendEmptyViewAnalytics();
    }

    /**
     * Starts a new search at the current start offset. It clears every card view and the list,
     * shows the prompt while waiting, and asks for pageSize jobs without the ones already passed.
     */
    private void requestJobs(String searchKey) {
        containerView.removeAllViews();
        noMoreJobs.setText(getString(R.string.search_message));
        noMoreJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_gray, 0, 0);
        noMoreJobs.setVisibility(View.VISIBLE);
        jobsCards = new ArrayList<>();
        JobSearchFilter filter = new JobSearchFilter();
        filter.setStart(start);
        filter.setSize(pageSize);
        filter.setSearchPhrase(searchKey);
        // The passed jobs go to the server as an ignore list, so they are not offered again.
        filter.setIgnoreList(mPassedJobsManager.getPassedJobs());
        mCoreApisExecutor.jobsSearch(filter, new ApiCallback<JobsSearchWrapper, ApiError>() {
            @Override
            public void onSuccess(JobsSearchWrapper response) {
                setJobsSearchResult(response.getJobs());
            }

            @Override
            public void onError(ApiError error) {
                // Undoes the advance made after the call was sent, so a retry asks for the same
                // page again.
                start -= pageSize;
            }
        });
        // The offset moves on right after the call is issued, not in onSuccess. For example, a new
        // search with start 0 requests nine jobs from offset 0 and leaves start at 9.
        start += pageSize;

        // Records the searched keyword for analytics.
        Properties properties = new Properties();
        properties.put("Search_keyword", searchKey);
        if (getActivity() != null) {
            AnalyticsTracker.trackView("Search_keyword", properties);
        }
    }

    /**
     * Fetches only when exactly three cards remain. Callers run it right after removing a card, so
     * it fires as the stack drops from four to three, and the new page is stacked under the
     * remaining cards.
     */
    private void requestNewJobs() {
        if (this.jobsCards.size() == pageSize / 3) {
            JobSearchFilter filter = new JobSearchFilter();
            // Example: after a first page (start 9), two likes and four passes leave three cards
            // and start at 7. The request then asks from offset 7 and start becomes 16.
            filter.setStart(start);
            filter.setSize(pageSize);
            filter.setSearchPhrase(searchKey);
            filter.setIgnoreList(mPassedJobsManager.getPassedJobs());
            mCoreApisExecutor.jobsSearch(filter, new ApiCallback<JobsSearchWrapper, ApiError>() {
                @Override
                public void onSuccess(JobsSearchWrapper response) {
                    setJobsSearchResult(response.getJobs());
                }

                @Override
                public void onError(ApiError error) {
                    start -= pageSize;
                }
            });
            start += pageSize;
        }
    }

    /**
     * Handles every page of results, whether from requestJobs or requestNewJobs.
     */
    public void setJobsSearchResult(ArrayList<Job> response) {
        // This branch needs start still at 0 and no jobs. It replaces the whole
        // browseJobsViewContainer content with the empty layout and shows the no-result text with
        // the keyword in bold.
        if (start == 0 && (response == null || response.size() == 0)) {
            View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.empy_view, (ViewGroup) getView().getParent(), false);
            RelativeLayout container = getView().findViewById(R.id.browseJobsViewContainer);
            noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_result) + "\n" + "\"<b>" + searchKey + "</b>\""));
            noMoreJobs.setVisibility(View.VISIBLE);
            sendEmptyViewAnalytics();
            actionsLayout.setVisibility(View.INVISIBLE);
            container.removeAllViewsInLayout();
            container.addView(emptyview);
        } else if (getActivity() != null && this.isAdded()) {
            if (response == null || response.size() == 0) {
                noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_result) + "\n" + "\"<b>" + searchKey + "</b>\""));
                noMoreJobs.setVisibility(View.VISIBLE);
                sendEmptyViewAnalytics();
                // An empty later page keeps the action buttons visible if cards are still showing.
                if (jobsCards == null || jobsCards.isEmpty()) {
                    actionsLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // The jobs must be appended before buildView, because buildCardView reads them
                // from jobsCards by index.
                this.jobsCards.addAll(response);
                actionsLayout.setVisibility(View.VISIBLE);
                buildView(response);
            }
        }
    }

    /**
     * Binds the card container, the three buttons and the message view. Each button gets both the
     * click handler and the press animation in onTouch.
     */
    private void initView(View v) {
        containerView = v.findViewById(R.id.jobsCardsContainer);

        jobIfnoDetailsBtn = v.findViewById(R.id.jobInfoDetailsBtn);
        jobIfnoDetailsBtn.setOnClickListener(this);
        jobIfnoDetailsBtn.setOnTouchListener(this);

        jobDislikeBtn = v.findViewById(R.id.jobDislikeBtn);
        jobDislikeBtn.setOnClickListener(this);
        jobDislikeBtn.setOnTouchListener(this);

        jobLikeBtn = v.findViewById(R.id.jobLikeBtn);
        jobLikeBtn.setOnClickListener(this);
        jobLikeBtn.setOnTouchListener(this);

        actionsLayout = v.findViewById(R.id.actionsLayout);
        // Action buttons stay hidden until a page of results arrives.
        actionsLayout.setVisibility(View.INVISIBLE);

        noMoreJobs = v.findViewById(R.id.noMoreJobs);
    }

    /**
     * Adds a view for each new job at child position 0, so new cards always go under the ones
     * already stacked.
     */
    private void buildView(ArrayList<Job> response) {
        for (int i = response.size() - 1; i >= 0; i--) {
            RelativeLayout cardView;
            if (getActivity() != null) {
                // i counts only the new jobs. The index built, jobsCards.size() - i - 1, runs from
                // the first new job to the last, and the card for jobsCards[k] ends at child size
                // - 1 - k. With three cards left and nine new (size 12), i = 8 builds index 3
                // first and it ends at child 8; i = 0 builds index 11 last and it ends at child 0,
                // the bottom.
                cardView = buildCardView(jobsCards.size() - i - 1);
                containerView.addView(cardView, 0);
            }
        }
    }

    /**
     * Inflates one card for jobsCards[index], fills it and attaches its click and drag handlers.
     * The returned layout is what buildView adds to the stack.
     */
    private RelativeLayout buildCardView(int index) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.job_card_item, containerView, false);

        RelativeLayout cardItemLayout = view.findViewById(R.id.jobCardItem);
        ImageView backgroundImage = view.findViewById(R.id.jobBackgroundImage);
        ImageView profileImage = view.findViewById(R.id.jobProfileImage);
        ImageView dot1 = view.findViewById(R.id.dot1);
        ImageView dot2 = view.findViewById(R.id.dot2);

        TextView brandName = view.findViewById(R.id.jobBrandName);
        TextView positionName = view.findViewById(R.id.jobPositionName);
        TextView firstHec = view.findViewById(R.id.jobFirstHecs);
        TextView firstCuisine = view.findViewById(R.id.jobFirstCuissine);
        TextView numberOfLocations = view.findViewById(R.id.jobNumberOfLocations);
        TextView cityState = view.findViewById(R.id.jobCityState);

        LinearLayout imagesLinearLayout = view.findViewById(R.id.bottomImages);
        TextView cardLike = view.findViewById(R.id.cardLike);
        TextView cardDislike = view.findViewById(R.id.cardDislike);
        Button jobDistance = view.findViewById(R.id.jobDistance);

        // Every card gets the same fixed size and is offset by MARGIN from the container's
        // top-left; drags move it relative to that position.
        RelativeLayout.LayoutParams cardItemLayoutParams = new RelativeLayout.LayoutParams(CARD_WIDTH, CARD_HIGHT);
        cardItemLayoutParams.leftMargin = MARGIN;
        cardItemLayoutParams.topMargin = MARGIN;
        cardItemLayout.setLayoutParams(cardItemLayoutParams);
        cardItemLayout.setTag(index);

        // The background keeps rounded top corners only, the logo all four, each with a default
        // drawable to fall back on.
        mPhotosManager.loadPhoto(jobsCards.get(index).getBrandMedia().getBackgroundImageHref(), backgroundImage, R.drawable.default_card_image, new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.TOP));
        mPhotosManager.loadPhoto(jobsCards.get(index).getBrandMedia().getProfileImageHref(), profileImage, R.drawable.default_brand_image, new RoundedCornersTransformation(10, 0));


        brandName.setText(jobsCards.get(index).getBrand().getName());
        // An alias position name wins over the position's own name.
        if(!TextUtils.isEmpty(jobsCards.get(index).getAliasPosition())) {
            positionName.setText(jobsCards.get(index).getAliasPosition());
        } else {
            positionName.setText(jobsCards.get(index).getPosition().getName());
        }
        // Only the first HEC and the first cuisine are shown; when one is missing its separator
        // dot is removed.
        if (jobsCards.get(index).getHecs() != null && jobsCards.get(index).getHecs().length > 0) {
            firstHec.setText(jobsCards.get(index).getHecs()[0]);
        } else {
            firstHec.setText("");
            dot1.setVisibility(View.GONE);
        }
        if (jobsCards.get(index).getCuisines() != null && jobsCards.get(index).getCuisines().length > 0) {
            firstCuisine.setText(jobsCards.get(index).getCuisines()[0]);
        } else {
            firstCuisine.setText("");
            dot2.setVisibility(View.GONE);
        }
        // The last card in the list hides the whole bottomImages row and the next-to-last hides
        // its v2 view, so this row depends on how many cards lie below.
        if (index == (jobsCards.size() - 1)) {
            imagesLinearLayout.setVisibility(View.INVISIBLE);
        }

        if (index == (jobsCards.size() - 2)) {
            imagesLinearLayout.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
        }

        if (jobsCards.get(index).getLocations() != null && jobsCards.get(index).getLocations().length > 0) {
            // Picks the nearest of the job's locations to the current position; that location
            // feeds both the city text and the distance.
            Location currentlocation = traker.getLocation();
            int nearestLocationIndex = DistanceCalculator.getNearestLocation(jobsCards.get(index).getLocations(), currentlocation);

            if (jobsCards.get(index).getLocations().length == 1) {
                numberOfLocations.setText(jobsCards.get(index).getLocations().length + " Location");
            } else {
                numberOfLocations.setText(jobsCards.get(index).getLocations().length + " Locations");
            }

            // Both getters must be non-null. The text is then "City, State", or whichever of the
            // two is non-empty; if either is null the text is left unchanged.
            if (jobsCards.get(index).getLocations()[nearestLocationIndex].getCity() != null && jobsCards.get(index).getLocations()[nearestLocationIndex].getState() != null) {
                if (!TextUtils.isEmpty(jobsCards.get(index).getLocations()[nearestLocationIndex].getCity()) && !TextUtils.isEmpty(jobsCards.get(index).getLocations()[nearestLocationIndex].getState())) {
                    cityState.setText(jobsCards.get(index).getLocations()[nearestLocationIndex].getCity() + ", " + jobsCards.get(index).getLocations()[nearestLocationIndex].getState());
                } else if (!TextUtils.isEmpty(jobsCards.get(index).getLocations()[nearestLocationIndex].getCity())) {
                    cityState.setText(jobsCards.get(index).getLocations()[nearestLocationIndex].getCity());
                } else if (!TextUtils.isEmpty(jobsCards.get(index).getLocations()[nearestLocationIndex].getState())) {
                    cityState.setText(jobsCards.get(index).getLocations()[nearestLocationIndex].getState());
                } else {
                    cityState.setText("");
                }
            }
            // Without a location fix the distance button is removed from the layout.
            if (currentlocation != null) {
                jobDistance.setVisibility(View.VISIBLE);
                double distance = DistanceCalculator.getDistance(currentlocation.getLatitude(), currentlocation.getLongitude(), jobsCards.get(index).getLocations()[nearestLocationIndex].getLatitude(), jobsCards.get(index).getLocations()[nearestLocationIndex].getLongitude());
                // "#.#" keeps at most one decimal, so 3.46 shows "3.5" and 12.0 shows "12".
                // Anything over 99 shows "99+".
                DecimalFormat df = new DecimalFormat("#.#");
                if (distance > 99) {
                    jobDistance.setText("99+ " + getString(R.string.mile));
                } else {
                    jobDistance.setText(df.format(distance) + " " + getString(R.string.mile));
                }
            } else {
                jobDistance.setVisibility(View.GONE);
            }
        } else {
            // With no locations the location texts are blanked and the distance hidden but still
            // takes up space.
            dot2.setVisibility(View.INVISIBLE);
            cityState.setText("");
            numberOfLocations.setText("");
            jobDistance.setVisibility(View.INVISIBLE);
        }


        // Reached through performClick from the touch handler. The card and the info button are
        // disabled so details can't open twice; setDetailsAction turns them back on.
        view.setOnClickListener(v -> {
            view.setEnabled(false);
            jobIfnoDetailsBtn.setEnabled(false);
            cardLike.setVisibility(View.INVISIBLE);
            cardDislike.setVisibility(View.INVISIBLE);

            cardLike.setVisibility(View.GONE);
            cardDislike.setVisibility(View.GONE);
            openJobInfoDetails();
        });

        // Each card has its own drag state in this listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            // The drag distance that counts as a swipe is a sixth of the screen width: 540 / 3 =
            // 180 px on a 1080 px screen.
            private int thresholdAdd = SCREEN_CENTER / 3;
            private boolean inMove = false;

            // A press released within a second, without passing the threshold, counts as a tap.
            private static final int MAX_CLICK_DURATION = 1000;
            private long startClickTime;
            private int initX;
            private int initY;
            private int xAxisCoordinate, yAxisCoordinate;
            boolean animationStart = false;

            @Override
            public boolean onTouch(View cardView, MotionEvent event) {
                // only the top card reacts to touches
                if (containerView.indexOfChild(cardItemLayout) == jobsCards.size() - 1) {
                    // Raw screen coordinates are used because the card itself moves; coordinates
                    // relative to the view would shift under the finger.
                    xAxisCoordinate = (int) event.getRawX();
                    yAxisCoordinate = (int) event.getRawY();
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        inMove = false;
                        initX = xAxisCoordinate;
                        initY = yAxisCoordinate;
                        // The bottom row is hidden as soon as the card is touched; the snap-back
                        // path shows it again.
                        imagesLinearLayout.setVisibility(View.INVISIBLE);
                        startClickTime = Calendar.getInstance().getTimeInMillis();

                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        imagesLinearLayout.setVisibility(View.INVISIBLE);
                        xAxisCoordinate = (int) event.getRawX();
                        yAxisCoordinate = (int) event.getRawY();

                        // The card follows the finger from its resting MARGIN offset.
                        cardItemLayout.setX(MARGIN + (xAxisCoordinate - initX));
                        cardItemLayout.setY(MARGIN + (yAxisCoordinate - initY));
                        cardItemLayout.requestLayout();
                        // Integer division gives the tilt in whole degrees: dragging 350 px right
                        // gives -350 / 70 = -5, and under 70 px gives none.
                        cardItemLayout.setRotation((initX - xAxisCoordinate) / 70);
                        // Dragging right past the threshold fades in the like label and hides the
                        // dislike one.
                        if ((initX - xAxisCoordinate) < 0 && Math.abs(initX - xAxisCoordinate) >= thresholdAdd) {
                            if (cardLike.getVisibility() == View.INVISIBLE && !animationStart) {
                                setVisibil(cardLike);
                                cardDislike.clearAnimation();
                                cardDislike.setVisibility(View.INVISIBLE);
                            }
                            // inMove becomes true only past the threshold, so a short drag
                            // released quickly still counts as a tap.
                            inMove = true;
                        } else if ((initX - xAxisCoordinate) > 0 && ((initX - xAxisCoordinate) >= thresholdAdd)) {
                            if (cardDislike.getVisibility() == View.INVISIBLE && !animationStart) {
                                setVisibil(cardDislike);
                                cardLike.clearAnimation();
                                cardLike.setVisibility(View.INVISIBLE);
                            }
                            inMove = true;
                        } else {
                            // Back inside the threshold both labels are cleared and the drag no
                            // longer counts as a swipe.
                            cardLike.clearAnimation();
                            cardDislike.clearAnimation();
                            cardLike.setVisibility(View.INVISIBLE);
                            cardDislike.setVisibility(View.INVISIBLE);
                            inMove = false;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                        xAxisCoordinate = (int) event.getRawX();
                        yAxisCoordinate = (int) event.getRawY();


                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        cardLike.setVisibility(View.INVISIBLE);
                        cardDislike.setVisibility(View.INVISIBLE);
                        // Treated as a tap: the card snaps back to its resting place before the
                        // click is fired.
                        if (clickDuration < MAX_CLICK_DURATION && !inMove) {
                            cardView.setX(MARGIN);
                            cardView.setY(MARGIN);
                            cardView.setRotation(0);
                            // onTouch returns true for the card, so the view's own click detection
                            // never runs; a tap reaches the click listener only through this call.
                            cardView.performClick();
                            return false;
                        }

                        // Released past the threshold to the right: a like.
                        if ((initX - xAxisCoordinate) < 0 && Math.abs(initX - xAxisCoordinate) >= thresholdAdd) {
                            // The top card's position in the list, normally 0.
                            int jobPos = jobsCards.size() - containerView.getChildCount();
                            if (jobPos < jobsCards.size()) {
                                // A liked job lowers the next page offset by one.
                                start--;
                                // Creates the draft; success refreshes the unseen-jobs count, and
                                // failure shows a toast only while the fragment is attached.
                                mCoreApisExecutor.createDraft(jobsCards.get(jobPos).getId(), new ApiCallback<JobApplyStatus, ApiError>() {
                                    @Override
                                    public void onSuccess(JobApplyStatus jobApplyStatus) {
                                        mMessagesCountUpdateManager.getUnseenJobsCount();
                                    }

                                    @Override
                                    public void onError(ApiError error) {
                                        if (getActivity() != null && isAdded()) {
                                            Toast.makeText(getContext(), getString(R.string.no_longer_available), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                // Starts the exit animation, then removes the job and its view
                                // together before checking whether to load more.
                                cardItemLayout.startAnimation(likeAnimation(index, true));
                                jobsCards.remove(jobPos);
                                containerView.removeView(cardItemLayout);
                                requestNewJobs();
                                // The first like ever shows the hint dialog once.
                                if (isFirstCard) {
                                    isFirstCard = false;
                                    showFirstCardHint();
                                }
                            }

                        } else if ((initX - xAxisCoordinate) > 0 && (initX - xAxisCoordinate) >= thresholdAdd) {
                            int jobPos = jobsCards.size() - containerView.getChildCount();
                            // Passed ids are kept so later requests send them in the ignore list.
                            mPassedJobsManager.addPassedJob(jobsCards.get(jobPos).getId());
                            Properties properties = new Properties();
                            properties.put("job_id", jobsCards.get(jobPos).getId());
                            AnalyticsTracker.trackView("Passed_job", properties);
                            if (jobPos < jobsCards.size()) {
                                cardItemLayout.startAnimation(dislikeAnimation(index, true));
                                jobsCards.remove(jobPos);
                                containerView.removeView(cardItemLayout);
                                requestNewJobs();
                            }

                        } else {
                            // Under the threshold: the card is put back in place and bounces in
                            // from 30 px below.
                            cardView.setX(MARGIN);
                            cardView.setY(MARGIN);
                            cardView.setRotation(0);
                            Animation animation = new TranslateAnimation(0, 0, 30, 0);
                            animation.setDuration(500);
                            animation.setFillAfter(true);
                            animation.setFillEnabled(true);
                            animation.setInterpolator(new BounceInterpolator());
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // After the bounce the bottom row is shown again, under the
                                    // same last and next-to-last rules used when the card was
                                    // built.
                                    imagesLinearLayout.setVisibility(View.VISIBLE);
                                    if ((index == (jobsCards.size() - 1)) || jobsCards.size() == 1) {
                                        imagesLinearLayout.setVisibility(View.INVISIBLE);
                                    }
                                    if (index == (jobsCards.size() - 2)) {
                                        imagesLinearLayout.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
                                    }

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            cardView.startAnimation(animation);
                            imagesLinearLayout.setVisibility(View.VISIBLE);
                            cardLike.setVisibility(View.INVISIBLE);
                            cardDislike.setVisibility(View.INVISIBLE);

                        }
                        // When the stack has run out, the no-more message with the keyword
                        // replaces the action buttons.
                        if (jobsCards.isEmpty()) {
                            noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_more) + "\n" + "\"<b>" + searchKey + "</b>\""));
                            noMoreJobs.setVisibility(View.VISIBLE);
                            sendEmptyViewAnalytics();
                            actionsLayout.setVisibility(View.INVISIBLE);
                        }
                        // Reapplies the bottom-row rules for this card's index against the list
                        // size after any removal.
                        if ((index == (jobsCards.size() - 1))) {
                            imagesLinearLayout.setVisibility(View.INVISIBLE);
                        }

                        if (index == (jobsCards.size() - 2)) {
                            imagesLinearLayout.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
                        }
                        cardItemLayout.requestLayout();
                    }
                }
                // Consumes every event, including those on cards below the top one, which
                // therefore never react.
                return true;
            }

            // Fades in a like or dislike label. animationStart stops the MOVE events that follow
            // from restarting the fade, and the label only becomes VISIBLE when the fade ends.
            private void setVisibil(TextView cardLike) {
                cardLike.startAnimation(in);
                in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animationStart = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationStart = false;
                        cardLike.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });

        return cardItemLayout;
    }

    /**
     * Cleared while a like or dislike animation runs, so button clicks are ignored until it ends.
     */
    private boolean active = true;

    /**
     * Handles the three action buttons; each acts on the top card.
     */
    @Override
    public void onClick(View v) {
        if (!active) {
            return;
        }

        // The top card is the last child; with an empty list there is nothing to act on.
        int top = jobsCards.size() - 1;
        if (top < 0) {
            return;
        }
        View cardView = containerView.getChildAt(top);
        LinearLayout imagesLinearLayout = (LinearLayout) cardView.findViewById(R.id.bottomImages);
        switch (v.getId()) {
            case R.id.jobDislikeBtn:

                imagesLinearLayout.setVisibility(View.INVISIBLE);
                cardView.startAnimation(dislikeAnimation(top, false));
                // The top view and the first job are removed together, so the list and the stack
                // stay in step.
                containerView.removeViewAt(top);
                mPassedJobsManager.addPassedJob(jobsCards.get(0).getId());
                Properties properties = new Properties();
                properties.put("job_id", jobsCards.get(0).getId());
                AnalyticsTracker.trackView("Passed_job", properties);
                jobsCards.remove(0);
                requestNewJobs();
                if (jobsCards.isEmpty()) {
                    noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_more) + "\n" + "\"<b>" + searchKey + "</b>\""));
                    noMoreJobs.setVisibility(View.VISIBLE);
                    sendEmptyViewAnalytics();
                    actionsLayout.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.jobLikeBtn:
                // Same like flow as a right swipe: the offset drops by one and a draft is created
                // for the top job.
                start--;
                mCoreApisExecutor.createDraft(jobsCards.get(0).getId(), new ApiCallback<JobApplyStatus, ApiError>() {
                    @Override
                    public void onSuccess(JobApplyStatus jobApplyStatus) {
                        mMessagesCountUpdateManager.getUnseenJobsCount();
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (getActivity() != null && isAdded()) {
                            Toast.makeText(getContext(), getString(R.string.no_longer_available), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                imagesLinearLayout.setVisibility(View.INVISIBLE);
                cardView.startAnimation(likeAnimation(top, false));
                containerView.removeViewAt(top);
                jobsCards.remove(0);
                requestNewJobs();
                if (isFirstCard) {
                    isFirstCard = false;
                    showFirstCardHint();
                }
                if (jobsCards.isEmpty()) {
                    noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_more) + "\n" + "\"<b>" + searchKey + "</b>\""));
                    noMoreJobs.setVisibility(View.VISIBLE);
                    sendEmptyViewAnalytics();
                    actionsLayout.setVisibility(View.INVISIBLE);
                }
                break;
            // Disables the card and the button until setDetailsAction re-enables them.
            case R.id.jobInfoDetailsBtn:
                cardView.setEnabled(false);
                jobIfnoDetailsBtn.setEnabled(false);
                openJobInfoDetails();
                break;
            default:
                break;
        }
        if (jobsCards.isEmpty()) {
            actionsLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the fly-off animation toward the right and up. From a button press it starts at x -40
     * and y 20 + 3 * top over 250 ms; for example top 2 runs y from 26 to -74. From a swipe it
     * starts at 0,0 over 400 ms. In both cases it ends at x screenWidth - 80 and y - 100.
     */
    private TranslateAnimation likeAnimation(int top, boolean isMove) {
        float y, x;
        int time;
        if (!isMove) {
            y = 20 + (top * 3);
            x = -40;
            time = 250;
        } else {
            x = 0;
            y = 0;
            time = 400;
        }

        TranslateAnimation animation = new TranslateAnimation(x, screenWidth - 80, y, y - 100);
        animation.setDuration(time);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks onClick while the card is flying off.
                active = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                active = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        return animation;
    }

    /**
     * Mirror of likeAnimation: it starts 40 px right and moves left to -(screenWidth - 80) and 100
     * px down.
     */
    private TranslateAnimation dislikeAnimation(int top, boolean isMove) {
        float y, x;
        int time;
        if (!isMove) {
            y = 20 + (top * 3);
            x = 40;
            time = 250;
        } else {
            x = 0;
            y = 0;
            time = 400;
        }

        TranslateAnimation animation = new TranslateAnimation(x, -(screenWidth - 80), y, y + 100);
        animation.setDuration(time);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                active = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                active = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    /**
     * Applies the result of the details view to the top card: 1 likes it, 2 passes it, and any
     * other value just restores the card. The unseen-jobs count is refreshed first in every case.
     */
    public void setDetailsAction(int action, boolean fromJobsSearch) {
        mMessagesCountUpdateManager.getUnseenJobsCount();
        // With five jobs and five views, jobPos is 5 - 5 = 0 and viewPos is 5 - 1 - 0 = 4, the top
        // child.
        int jobPos = jobsCards.size() - containerView.getChildCount();
        int viewPos = jobsCards.size() - 1 - jobPos;
        View cardView = containerView.getChildAt(viewPos);
        // Undoes the disabling done when details were opened.
        cardView.setEnabled(true);
        jobIfnoDetailsBtn.setEnabled(true);
        if (action == 1) {
            // Lowers the offset as a liked job does; unlike a swipe or the like button, no draft
            // is created here.
            start--;
            if (jobPos < jobsCards.size()) {
                LinearLayout imagesLinearLayout = (LinearLayout) cardView.findViewById(R.id.bottomImages);
                imagesLinearLayout.setVisibility(View.INVISIBLE);
                cardView.startAnimation(likeAnimation(viewPos, false));
                containerView.removeViewAt(viewPos);
                jobsCards.remove(jobPos);
                requestNewJobs();
                if (isFirstCard) {
                    isFirstCard = false;
                    // fromJobsSearch still uses up isFirstCard but skips the hint dialog.
                    if (!fromJobsSearch) {
                        showFirstCardHint();
                    }
                }
            }
        } else if (action == 2) {
            if (jobPos < jobsCards.size()) {
                LinearLayout imagesLinearLayout = (LinearLayout) cardView.findViewById(R.id.bottomImages);
                imagesLinearLayout.setVisibility(View.INVISIBLE);
                cardView.startAnimation(dislikeAnimation(viewPos, false));
                containerView.removeViewAt(viewPos);
                mPassedJobsManager.addPassedJob(jobsCards.get(jobPos).getId());
                jobsCards.remove(jobPos);
                requestNewJobs();
            }
        } else {
            // No action: the bottom row comes back, minus the parts hidden when only one or two
            // cards are left.
            LinearLayout imagesLinearLayout = (LinearLayout) cardView.findViewById(R.id.bottomImages);
            imagesLinearLayout.setVisibility(View.VISIBLE);
            if (jobsCards.size() == 1) {
                imagesLinearLayout.setVisibility(View.INVISIBLE);
            }
            if (jobsCards.size() == 2) {
                imagesLinearLayout.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
            }
        }
        if (jobsCards.isEmpty()) {
            noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_more) + "\n" + "\"<b>" + searchKey + "</b>\""));
            noMoreJobs.setVisibility(View.VISIBLE);
            sendEmptyViewAnalytics();
            actionsLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens details for the top card's job and brand.
     */
    public void openJobInfoDetails() {
        int jobPos = jobsCards.size() - containerView.getChildCount();
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "Card index= " + jobPos + ", id=" + jobsCards.get(jobPos).getId());
        }
        String popId = JobDetailsFragmentDialog.class.toString();
        // If a back stack entry with this name is found it is popped back to, and no new dialog is
        // created.
        if (getActivity() != null && !getActivity().getSupportFragmentManager().popBackStackImmediate(popId, 0)) {
            JobDetailsFragmentDialog jobDetailsFragmentDialog = new JobDetailsFragmentDialog();
            jobDetailsFragmentDialog.setData(this, jobsCards.get(jobPos).getId(), jobsCards.get(jobPos).getBrand().getId());
            jobDetailsFragmentDialog.show(getActivity().getSupportFragmentManager(), JobDetailsFragmentDialog.class.toString());
        }
    }

    /**
     * Plays the shrink animation on the pressed button and clears it from the other two.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.jobInfoDetailsBtn) {
                v.startAnimation(animScale);
                jobDislikeBtn.clearAnimation();
                jobLikeBtn.clearAnimation();
            } else if (v.getId() == R.id.jobLikeBtn) {
                v.startAnimation(animScale);
                jobDislikeBtn.clearAnimation();
                jobIfnoDetailsBtn.clearAnimation();
            } else if (v.getId() == R.id.jobDislikeBtn) {
                v.startAnimation(animScale);
                jobLikeBtn.clearAnimation();
                jobIfnoDetailsBtn.clearAnimation();
            }
        }
        // Returning false lets the normal click still reach onClick.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Closes the soft keyboard for the search box while the activity is still available.
        if (getActivity() != null) {
            KeyboardController.initInputManeger(getActivity());
            KeyboardController.closeKB(jobsSearchKey);
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        if (getActivity() != null) {
            KeyboardController.initInputManeger(getActivity());
            KeyboardController.closeKB(jobsSearchKey);
            // Shows the activity content that onStart hid.
            getActivity().findViewById(R.id.container).setVisibility(View.VISIBLE);
        }
        super.onStop();
    }

    /**
     * Reruns the search from offset 0 with whatever is in the search box now.
     */
    @Override
    public void retryRequest() {
        searchKey = jobsSearchKey.getText().toString().trim();
        start = 0;
        requestJobs(searchKey);
    }

    /**
     * Shows the first-like hint. It can't be cancelled by tapping outside, so the user must press
     * the button, which only dismisses it.
     */
    public void showFirstCardHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.first_card_message))
                .setTitle(getString(R.string.congratulations))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.got_it),
                        (dialog, id) -> {

                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reports an empty result view with the user id and the user's saved positions.
     */
    private void sendEmptyViewAnalytics() {
        Properties properties = new Properties();
        if (user != null) {
            properties.put("user_id", user.getId() + "");
        }
        String checkedPositions = "";

        UserBasicInfo userBasicInfo = null;
        if (user != null) {
            // Saved positions are looked up under the user's email address.
            userBasicInfo = SylelorSharedPreferences.getUserPositionSkills(user.getEmailAddress() + "", null);
        }
        if (userBasicInfo != null) {
            for (PositionType positionType : userBasicInfo.getPositions()) {
                if (checkedPositions.isEmpty()) {
                    checkedPositions = positionType.getName();
                } else {
                    // Joins the position names with commas, so "Cook" then "Server" gives
                    // "Cook,Server".
                    checkedPositions = String.format("%s,%s", checkedPositions, positionType.getName());
                }
            }
        }
        properties.put("selected_positions", checkedPositions);
        AnalyticsTracker.trackView("Empty_Jobs_View", properties);
    }
}
