/*
 * Shows an event's job search results as a stack of swipeable cards, with a search box placed in
 * the action bar. Submitting a phrase calls requestJobs, which asks the core API for a page of
 * nine jobs and skips jobs already passed. setJobsSearchResult then appends the jobs to jobsCards
 * and builds their views through buildView and buildCardView. Dragging the top card past a sixth
 * of the screen width, or pressing the dislike button, animates the card away and removes it from
 * both jobsCards and the container. requestNewJobs then fetches the next page once three cards
 * remain. Tapping the card, or the info or like button, opens EventJobInfoDetailsFragmentDialog.
 * setDetailsAction later re-enables the controls and, for code 1, removes the top card with the
 * like animation.
 */
package com.sylelor.candidate.events;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.models.Job;
import com.sylelor.candidate.models.JobSearchFilter;
import com.sylelor.candidate.models.JobsSearchWrapper;
import com.sylelor.candidate.models.User;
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
 * Implements RetryConnection so that retryRequest can rerun the current search from the first
 * page.
 */
public class EventJobsSearchCardsFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, RetryConnection {
    /**
     * Card geometry in pixels, filled by prepareCardLayout from the display size; the touch
     * handler and the swipe animations read these values.
     */
    private int SCREEN_CENTER;
    private int CARD_WIDTH;
    private int CARD_HIGHT;
    private int MARGIN;

    User user;

    /**
     * Jobs whose cards are on screen. Because buildView stacks cards so that lower indexes sit
     * higher, index 0 is the topmost card while the list and the container's children stay the
     * same size.
     */
    private ArrayList<Job> jobsCards = new ArrayList<Job>();

    private Context context = null;
    private RelativeLayout containerView;
    private Button jobLikeBtn, jobDislikeBtn, jobIfnoDetailsBtn;
    /**
     * Offset of the next page to request. It is moved forward by pageSize on each request and
     * moved back when a first-page request fails.
     */
    private int start = 0;
    /**
     * Page size sent to the API; requestNewJobs also uses a third of it (3) as the refill trigger.
     */
    private int pageSize = 9;
    private LinearLayout actionsLayout;
    private int screenWidth;
    /**
     * Cleared while a like or dislike animation runs, so onClick ignores button presses until the
     * animation ends.
     */
    private boolean active = true;
    private ClearableEditText jobsSearchKey;
    private String searchKey;
    private TextView noMoreJobs;
    private GPSLocationTracker traker;

    @Inject
    PhotosManager mPhotosManager;
    @Inject
    PassedJobsManager mPassedJobsManager;
    @Inject
    CoreApisExecutor mCoreApisExecutor;

    Animation in, out;
    Animation animScale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields (photos, passed jobs, API executor) before onCreateView uses
        // them.
        ApplicationDependencyInjector.inject(getContext(), this);
    }

    View cardsView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a second onCreateView, for example on return from the
        // back stack, keeps the existing cards and search state instead of rebuilding them.
        if (cardsView == null) {
            setHasOptionsMenu(true);
            cardsView = inflater.inflate(R.layout.fragment_browse_jobs, container, false);
            user = SylelorSharedPreferences.getUserData("sylelor-user", null);
            if (getActivity() != null) {
                KeyboardController.initInputManeger(getActivity());
            }
            in = new AlphaAnimation(0.0f, 1.0f);
            in.setDuration(300);

            out = new AlphaAnimation(1.0f, 0.0f);
            out.setDuration(400);

            animScale = AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_button);
            traker = new GPSLocationTracker(getActivity());
            // initView must run first, because prepareActionBar and prepareCardLayout both read
            // noMoreJobs and actionsLayout, which initView looks up.
            initView(cardsView);
            prepareActionBar(container);
            prepareCardLayout();


        } else {
            // A View can have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            if (cardsView.getParent() != null) {
                ((ViewGroup) cardsView.getParent()).removeView(cardsView);
            }
            // The action bar belongs to the activity, so its custom search view is installed again
            // every time this view is shown.
            prepareActionBar(container);
        }

        return cardsView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackView(getActivity(), "Search_view");
    }

    /**
     * Sizes the cards from the screen. Height is the screen height minus 215dp minus two 10dp
     * margins, width is the screen width minus the two margins, and height is then capped at
     * width.
     */
    private void prepareCardLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        screenWidth = metrics.widthPixels;

        int screenHight = metrics.heightPixels;

        Resources r = getResources();
        float unit10dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());
        float unit215dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 215, r.getDisplayMetrics());

        int doubleMargin = (int) (2 * unit10dp);
        // Example with a 1080x1920 screen at density 3: 10dp is 30px and 215dp is 645px, so height
        // = 1920 - 645 - 60 = 1215 and width = 1080 - 60 = 1020.
        CARD_HIGHT = screenHight - (int) unit215dp - doubleMargin;
        CARD_WIDTH = screenWidth - doubleMargin;

        // Keeps cards no taller than they are wide; in the example above the height drops from
        // 1215 to 1020.
        if (CARD_HIGHT > CARD_WIDTH) {
            CARD_HIGHT = CARD_WIDTH;
        }

        MARGIN = (int) unit10dp;
        SCREEN_CENTER = screenWidth / 2;

        // Reads actionsLayout's layout params, which relies on initView having run before this
        // method.
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "###########  total screen hight = " + screenHight + "\n###########  total screen width = " + screenWidth
                    + "\n###########  total screen densityDpi = " + metrics.densityDpi + "\n###########  actions layout hight = " + actionsLayout.getLayoutParams().height +
                    "\n###########  unit215dp = " + unit215dp +
                    "\n###########  unit10dp = " + unit10dp +
                    "\n###########  card hight = " + CARD_HIGHT +
                    "\n###########  card width = " + CARD_WIDTH);
        }

    }

    /**
     * Replaces the action bar title with a custom search field and a close button, then focuses
     * the field and shows the search hint in noMoreJobs.
     */
    private void prepareActionBar(ViewGroup container) {
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {

                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setTitle("");
                actionBar.show();
                actionBar.setDisplayShowCustomEnabled(true);

                LayoutInflater inflater = getActivity().getLayoutInflater();
                View customView = inflater.inflate(R.layout.actionbar_job_search, container, false);

                actionBar.setCustomView(customView);
                if (customView != null) {
                    jobsSearchKey = customView.findViewById(R.id.jobsSearchKey);
                    jobsSearchKey.requestFocus();

                    // Asks for the soft keyboard in several ways so that it appears for the
                    // freshly focused search field.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(jobsSearchKey, InputMethodManager.SHOW_IMPLICIT);
                        imm.showSoftInput(jobsSearchKey, InputMethodManager.SHOW_FORCED);
                        imm.showSoftInputFromInputMethod(jobsSearchKey.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);
                    }

                    // A non-blank phrase submitted with Enter or Search on key-up resets the list
                    // and the page offset to 0 and starts a new search. Blank phrases do not send
                    // a request.
                    jobsSearchKey.setOnKeyListener((v, keyCode, event) -> {
                        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                            if (!jobsSearchKey.getText().toString().trim().equals("")) {
                                actionsLayout.setVisibility(View.VISIBLE);
                                jobsCards = new ArrayList<Job>();
                                searchKey = jobsSearchKey.getText().toString().trim();
                                start = 0;
                                requestJobs(searchKey);
                                KeyboardController.closeKB(jobsSearchKey);
                            }
                        }
                        // This check runs for every key event on the field. Once the text is
                        // blank, the search prompt is restored, and it is made visible with the
                        // action buttons hidden only when no cards are left.
                        if (jobsSearchKey.getText().toString().trim().isEmpty()) {
                            if (jobsCards == null || jobsCards.isEmpty()) {
                                actionsLayout.setVisibility(View.INVISIBLE);
                                noMoreJobs.setVisibility(View.VISIBLE);
                            }
                            noMoreJobs.setText(getActivity().getString(R.string.event_search_message));
                        }
                        // Returning false lets the field still handle the key itself, so typing
                        // and deleting keep working.
                        return false;
                    });

                    ImageButton closeBtn = customView.findViewById(R.id.closeSearch);
                    // Closes the keyboard before leaving, so it does not stay open over the
                    // previous screen.
                    closeBtn.setOnClickListener(v -> {
                        KeyboardController.closeKB(jobsSearchKey);
                        getActivity().onBackPressed();
                    });

                }

            }
        }
        // Runs even when there is no activity or action bar, so the prompt is shown whenever the
        // view is prepared.
        noMoreJobs.setText(getString(R.string.event_search_message));
        noMoreJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_gray, 0, 0);
        noMoreJobs.setVisibility(View.VISIBLE);
    }

    /***
     * Searches jobs matching the given phrase, starting from the first page.
     */
    private void requestJobs(String searchKey) {
        // Removes old cards and shows the search prompt until results arrive, so results from an
        // earlier phrase are not mixed with the new ones.
        containerView.removeAllViews();
        noMoreJobs.setText(getString(R.string.event_search_message));
        noMoreJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_gray, 0, 0);
        noMoreJobs.setVisibility(View.VISIBLE);

        jobsCards = new ArrayList<Job>();

        JobSearchFilter filter = new JobSearchFilter();
        filter.setStart(start);
        filter.setSize(pageSize);
        filter.setSearchPhrase(searchKey);

        // Jobs already passed are sent as an ignore list, so the server can leave them out of the
        // results.
        filter.setIgnoreList(mPassedJobsManager.getPassedJobs());
        mCoreApisExecutor.jobsSearch(filter, new ApiCallback<JobsSearchWrapper, ApiError>() {
            @Override
            public void onSuccess(JobsSearchWrapper response) {

                setJobsSearchResult(response.getJobs());

            }

            @Override
            public void onError(ApiError error) {
                // Undoes the advance made right after the call. For example, a request sent at 0
                // moves start to 9, and a failure sets it back to 0.
                start -= pageSize;
            }
        });
        // start advances as soon as the request is issued, not when it succeeds; the error
        // callback rolls this back.
        start += pageSize;

        // Records the keyword with the current event's event and promo codes for analytics.
        Properties properties = new Properties();
        properties.put("Search_keyword", searchKey);
        properties.put("event_code", Constants.event.getEventCode());
        properties.put("promo_code", Constants.event.getPromoCode());
        if (getActivity() != null) {
            AnalyticsTracker.trackView("Event_search", properties);
        }
    }

    /***
     * Loads the next page of results once only a few cards are left.
     */
    private void requestNewJobs() {

        // Fetches more only when exactly pageSize/3 = 3 cards remain. Each swipe removes one card,
        // so the check matches once as the count passes 3.
        if (jobsCards.size() == (pageSize / 3)) {
            JobSearchFilter filter = new JobSearchFilter();
            filter.setStart(start);
            filter.setSize(pageSize);
            filter.setSearchPhrase(searchKey);
            filter.setIgnoreList(mPassedJobsManager.getPassedJobs());

            mCoreApisExecutor.jobsSearch(filter, new ApiCallback<JobsSearchWrapper, ApiError>() {
                @Override
                public void onSuccess(JobsSearchWrapper response) {

                    setJobsSearchResult(response.getJobs());
                    // Here start advances only on success. On error nothing changes, and the same
                    // page is asked for again the next time three cards remain.
                    start += pageSize;

                }

                @Override
                public void onError(ApiError error) {

                }
            });
        }
    }


    /**
     * Handles three cases: no results for a first page, an empty later page, and a page with jobs
     * that is appended to the stack.
     */
    public void setJobsSearchResult(ArrayList<Job> jobs) {
        // With start at 0 and no jobs, the card area is replaced by the empty layout, and a "no
        // result" message shows the phrase in bold.
        if (start == 0 && (jobs == null || jobs.size() == 0)) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empy_view, (ViewGroup) getView().getParent(), false);
            RelativeLayout emptyViewContainer = getView().findViewById(R.id.browseJobsViewContainer);
            noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_result) + "\n\"<b>" + searchKey + "</b>\""));
            noMoreJobs.setVisibility(View.VISIBLE);
            actionsLayout.setVisibility(View.INVISIBLE);

            emptyViewContainer.removeAllViewsInLayout();
            emptyViewContainer.addView(emptyView);
        } else if (jobs == null || jobs.size() == 0) {
            // A later page came back empty: the message is shown, but the action buttons stay
            // visible while earlier cards remain.
            noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_result) + "\n\"<b>" + searchKey + "</b>\""));
            noMoreJobs.setVisibility(View.VISIBLE);
            if (jobsCards == null || jobsCards.isEmpty()) {
                actionsLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // New jobs are appended before buildView runs, because buildView computes each card's
            // index from the grown list size.
            jobsCards.addAll(jobs);
            actionsLayout.setVisibility(View.VISIBLE);
            buildView(jobs);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Keeps the application context, which buildCardView uses to get the layout inflater.
        this.context = context.getApplicationContext();
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Looks up the card container, the three action buttons and the message view. Each button uses
     * this fragment for clicks and for press animations, and the action row starts hidden until
     * results arrive.
     */
    private void initView(View inflatedView) {
        containerView = inflatedView.findViewById(R.id.jobsCardsContainer);

        jobIfnoDetailsBtn = inflatedView.findViewById(R.id.jobInfoDetailsBtn);
        jobIfnoDetailsBtn.setOnClickListener(this);
        jobIfnoDetailsBtn.setOnTouchListener(this);
        jobDislikeBtn = inflatedView.findViewById(R.id.jobDislikeBtn);
        jobDislikeBtn.setOnClickListener(this);
        jobDislikeBtn.setOnTouchListener(this);

        jobLikeBtn = inflatedView.findViewById(R.id.jobLikeBtn);
        jobLikeBtn.setOnClickListener(this);
        jobLikeBtn.setOnTouchListener(this);

        actionsLayout = inflatedView.findViewById(R.id.actionsLayout);
        // Hidden until a search returns jobs, so the buttons cannot act on an empty stack.
        actionsLayout.setVisibility(View.INVISIBLE);
        noMoreJobs = inflatedView.findViewById(R.id.noMoreJobs);
    }

    /**
     * Builds cards only for the new jobs, which already sit at the end of jobsCards, and inserts
     * each one at child position 0, below every card already shown.
     */
    private void buildView(ArrayList<Job> jobs) {

        for (int i = jobs.size() - 1; i >= 0; i--) {
            if (getActivity() != null) {
                // Example: with 3 cards left and 9 new jobs the list holds 12. i = 8 builds index
                // 3 at the bottom, and i = 0 builds index 11 at the bottom last. The new page
                // therefore lies under the old cards in ascending order from the top.
                containerView.addView(buildCardView(jobsCards.size() - i - 1), 0);
            }
        }
    }

    /**
     * Inflates one card for jobsCards[index], fills in its images, texts and distance, and
     * attaches the tap and drag handlers. The returned card carries its index as a tag.
     */
    private RelativeLayout buildCardView(final int index) {

        LayoutInflater jobCardInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = jobCardInflater.inflate(R.layout.job_card_item, containerView, false);

        final RelativeLayout card = itemView.findViewById(R.id.jobCardItem);
        ImageView jobImage = itemView.findViewById(R.id.jobBackgroundImage);
        ImageView jobPhoto = itemView.findViewById(R.id.jobProfileImage);
        ImageView dot1 = itemView.findViewById(R.id.dot1);
        ImageView dot2 = itemView.findViewById(R.id.dot2);
        TextView jobBrand = itemView.findViewById(R.id.jobBrandName);
        TextView jobPosition = itemView.findViewById(R.id.jobPositionName);
        TextView jobHecs = itemView.findViewById(R.id.jobFirstHecs);
        TextView jobCuisines = itemView.findViewById(R.id.jobFirstCuissine);
        TextView jobLocations = itemView.findViewById(R.id.jobNumberOfLocations);
        TextView jobNearestLocation = itemView.findViewById(R.id.jobCityState);
        LinearLayout bottomImages = itemView.findViewById(R.id.bottomImages);
        TextView like = itemView.findViewById(R.id.cardLike);
        like.setVisibility(View.INVISIBLE);
        TextView dislike = itemView.findViewById(R.id.cardDislike);
        dislike.setVisibility(View.INVISIBLE);
        Button jobDistance = itemView.findViewById(R.id.jobDistance);


        // Each card gets the size from prepareCardLayout and a 10dp offset; the touch handler
        // returns cards to this same MARGIN position.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CARD_WIDTH, CARD_HIGHT);
        params.leftMargin = MARGIN;
        params.topMargin = MARGIN;

        card.setLayoutParams(params);
        card.setTag(index);

        // The background image gets rounded top corners (radius 15) and the brand photo rounded
        // corners on all sides (radius 10), with default drawables when a photo is not available.
        int cuisinesRadius = 15;
        mPhotosManager.loadPhoto(jobsCards.get(index).getBrandMedia().getBackgroundImageHref(), jobImage, R.drawable.default_card_image,
                new RoundedCornersTransformation(cuisinesRadius, 0, RoundedCornersTransformation.CornerType.TOP));

        int profileRadius = 10;
        mPhotosManager.loadPhoto(jobsCards.get(index).getBrandMedia().getProfileImageHref(), jobPhoto,
                R.drawable.default_brand_image, new RoundedCornersTransformation(profileRadius, 0));

        jobBrand.setText(jobsCards.get(index).getBrand().getName());

        // An alias position, when present, replaces the position name.
        if (!TextUtils.isEmpty(jobsCards.get(index).getAliasPosition())) {
            jobPosition.setText(jobsCards.get(index).getAliasPosition());
        } else {
            jobPosition.setText(jobsCards.get(index).getPosition().getName());
        }
        // Only the first hecs and the first cuisine are shown. When a list is empty, its text is
        // cleared and the dot before it is removed from the layout.
        if (jobsCards.get(index).getHecs() != null && jobsCards.get(index).getHecs().length > 0) {

            jobHecs.setText(jobsCards.get(index).getHecs()[0]);
        } else {
            jobHecs.setText("");
            dot1.setVisibility(View.GONE);
        }

        if (jobsCards.get(index).getCuisines() != null && jobsCards.get(index).getCuisines().length > 0) {
            jobCuisines.setText(jobsCards.get(index).getCuisines()[0]);

        } else {
            jobCuisines.setText("");
            dot2.setVisibility(View.GONE);
        }

        // The strip under the card is hidden for the last job in the list and partly hidden (v2)
        // for the second to last, by how many cards lie below this one.
        if (index == jobsCards.size() - 1) {
            bottomImages.setVisibility(View.INVISIBLE);
        }
        if (index == jobsCards.size() - 2) {
            bottomImages.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
        }

        if (jobsCards.get(index).getLocations() != null && jobsCards.get(index).getLocations().length > 0) {


            // The current location can be null. The nearest location is still looked up, but the
            // distance is shown only when a location is known.
            Location currentLocation = traker.getLocation();

            int nearestLocationPosition = DistanceCalculator.getNearestLocation(jobsCards.get(index).getLocations(), currentLocation);

            // Singular label for exactly one location, plural otherwise; for example 3 gives "3
            // Locations".
            if (jobsCards.get(index).getLocations().length == 1) {
                jobLocations.setText(jobsCards.get(index).getLocations().length + " Location");
            } else {
                jobLocations.setText(jobsCards.get(index).getLocations().length + " Locations");
            }

            // City and state must both be non-null. The label shows "City, State", or whichever
            // one is non-empty, and is blank when both are empty.
            if (jobsCards.get(index).getLocations()[nearestLocationPosition].getCity() != null && jobsCards.get(index).getLocations()[nearestLocationPosition].getState() != null) {
                if (!TextUtils.isEmpty(jobsCards.get(index).getLocations()[nearestLocationPosition].getCity()) && !TextUtils.isEmpty(jobsCards.get(index).getLocations()[nearestLocationPosition].getState())) {
                    jobNearestLocation.setText(jobsCards.get(index).getLocations()[nearestLocationPosition].getCity() + ", " + jobsCards.get(index).getLocations()[nearestLocationPosition].getState());
                } else if (!TextUtils.isEmpty(jobsCards.get(index).getLocations()[nearestLocationPosition].getCity())) {
                    jobNearestLocation.setText(jobsCards.get(index).getLocations()[nearestLocationPosition].getCity());
                } else if (!TextUtils.isEmpty(jobsCards.get(index).getLocations()[nearestLocationPosition].getState())) {
                    jobNearestLocation.setText(jobsCards.get(index).getLocations()[nearestLocationPosition].getState());
                } else {
                    jobNearestLocation.setText("");
                }

            }

            if (currentLocation != null) {
                jobDistance.setVisibility(View.VISIBLE);
                double d = DistanceCalculator.getDistance(currentLocation.getLatitude(), currentLocation.getLongitude(),
                        jobsCards.get(index).getLocations()[nearestLocationPosition].getLatitude(), jobsCards.get(index).getLocations()[nearestLocationPosition].getLongitude());
                // Formats with at most one decimal place; for example 3.46 becomes "3.5" and 12.0
                // becomes "12".
                DecimalFormat df = new DecimalFormat("#.#");

                // Distances above 99 are capped as "99+" followed by the unit string.
                if (d > 99) {
                    jobDistance.setText("99+ " + getString(R.string.mile));
                } else {
                    jobDistance.setText(df.format(d) + " " + getString(R.string.mile));
                }

            } else {
                jobDistance.setVisibility(View.GONE);
            }

        } else {
            dot2.setVisibility(View.INVISIBLE);
            jobNearestLocation.setText("");
            jobLocations.setText("");
            jobDistance.setVisibility(View.INVISIBLE);
        }

        // A tap disables the card and the info and like buttons and hides the swipe labels while
        // the details dialog opens. setDetailsAction turns them back on.
        itemView.setOnClickListener(v -> {

            itemView.setEnabled(false);
            jobLikeBtn.setEnabled(false);
            jobIfnoDetailsBtn.setEnabled(false);
            like.setVisibility(View.INVISIBLE);
            dislike.setVisibility(View.INVISIBLE);
            like.setVisibility(View.GONE);
            dislike.setVisibility(View.GONE);
            openJobInfoDetails();
        });


        // Drag handler for this card. It keeps its own press position, press time and a movement
        // flag across the down, move and up events of one gesture.
        itemView.setOnTouchListener(new View.OnTouchListener() {

            private int xAxisCoordinate, yAxisCoordinate;
            private long startClickTime;
            private final int MAX_CLICK_DURATION = 1000;
            private int initX, initY;
            // Example: a 1080px wide screen has SCREEN_CENTER 540, so a drag of 180px or more
            // counts as a swipe.
            private int cardForceThreshold = SCREEN_CENTER / 3; // a sixth of the screen width is the force to like or dislike
            private boolean inMove = false;

            @Override
            public boolean onTouch(View arg0, MotionEvent me) {
                // The card must be the last child, which is drawn on top. Cards underneath ignore
                // touches but still consume them by returning true.
                if (containerView.indexOfChild(card) == jobsCards.size() - 1) { // only last card can move under touch event

                    xAxisCoordinate = (int) me.getRawX();
                    yAxisCoordinate = (int) me.getRawY();

                    // Records where and when the press started, so later events can measure the
                    // drag and tell a tap from a swipe.
                    if (me.getAction() == MotionEvent.ACTION_DOWN) { // click on card

                        inMove = false;

                        initX = xAxisCoordinate;
                        initY = yAxisCoordinate;

                        bottomImages.setVisibility(View.INVISIBLE);

                        // remember press time to tell a tap from a drag
                        startClickTime = Calendar.getInstance().getTimeInMillis();

                    } else if (me.getAction() == MotionEvent.ACTION_MOVE) {

                        bottomImages.setVisibility(View.INVISIBLE);

                        xAxisCoordinate = (int) me.getRawX();
                        yAxisCoordinate = (int) me.getRawY();
                        // The card follows the finger by the raw offset from the press point,
                        // shifted by MARGIN so that it starts from its resting position.
                        card.setX(MARGIN + xAxisCoordinate - initX);
                        card.setY(MARGIN + yAxisCoordinate - initY);
                        card.requestLayout();
                        // Integer division turns horizontal travel into degrees. For example,
                        // dragging 140px to the right gives (0 - 140) / 70 = -2 degrees.
                        card.setRotation((initX - xAxisCoordinate) / 70); // rotate the card with the horizontal drag

                        int diff = (initX - xAxisCoordinate);
                        // inMove is set only once the drag passes the threshold, so a short drag
                        // that is released within a second still counts as a tap.
                        if (diff < 0 && Math.abs(diff) >= cardForceThreshold) {// animation only after the threshold is reached
                            if (like.getVisibility() == View.INVISIBLE && !animationStart) {
                                dislike.clearAnimation();
                                dislike.setVisibility(View.INVISIBLE);
                            }
                            inMove = true;

                        } else if (diff > 0 && diff >= cardForceThreshold) {

                            if (dislike.getVisibility() == View.INVISIBLE && !animationStart) {
                                like.clearAnimation();
                                like.setVisibility(View.INVISIBLE);
                            }
                            inMove = true;

                        } else {
                            like.clearAnimation();
                            dislike.clearAnimation();
                            like.setVisibility(View.INVISIBLE);
                            dislike.setVisibility(View.INVISIBLE);
                            inMove = false;
                        }
                    } else if ((me.getAction() == MotionEvent.ACTION_UP)
                            || (me.getAction() == MotionEvent.ACTION_CANCEL)) {

                        // On release or cancel, the card becomes a tap, a swipe right (like
                        // animation), a swipe left (dislike animation), or a snap back to its
                        // place.
                        xAxisCoordinate = (int) me.getRawX();
                        yAxisCoordinate = (int) me.getRawY();

                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;

                        like.setVisibility(View.INVISIBLE);
                        dislike.setVisibility(View.INVISIBLE);

                        // detect click event only if there was no movement
                        if (clickDuration < MAX_CLICK_DURATION && !inMove) {

                            // Before the click fires, the card is put back at its resting position
                            // and rotation, in case it moved slightly.
                            arg0.setX(MARGIN);
                            arg0.setY(MARGIN);
                            arg0.setRotation(0);

                            // Fires the card's click listener, which opens the job details.
                            arg0.performClick();

                            // Returning false here, unlike the true at the end, leaves the tap to
                            // the view's normal handling.
                            return false;
                        }

                        // A negative diff means the finger moved right, which triggers the like
                        // path; a positive diff means it moved left, the dislike path.
                        int diff = (initX - xAxisCoordinate);
                        if (diff < 0 && Math.abs(diff) >= cardForceThreshold) {

                            // Index of the top job, which is 0 while the list and the container
                            // have the same size. The bound check keeps the removal within the
                            // list.
                            int i = jobsCards.size() - containerView.getChildCount();

                            if (i < jobsCards.size()) { // allow only users swipes from callbacks from server

                                card.startAnimation(likeAnimation(index, true));
                                eventSwipesTrak();

                                // The job and its view are removed together so that the list and
                                // the children stay aligned, then a refill is checked.
                                jobsCards.remove(i);
                                containerView.removeView(card);
                                requestNewJobs();
                            }
                        } else if (diff > 0 && diff >= cardForceThreshold) {

                            int i = jobsCards.size() - containerView.getChildCount();

                            if (i < jobsCards.size()) { // allow only users swipes from callbacks from server

                                card.startAnimation(dislikeAnimation(index, true));
                                eventSwipesTrak();

                                jobsCards.remove(i);
                                containerView.removeView(card);
                                requestNewJobs();
                            }

                        } else {
                            // Below the threshold the card returns to MARGIN with no rotation,
                            // then drops in by 30px with a bounce.
                            arg0.setX(MARGIN);
                            arg0.setY(MARGIN);
                            arg0.setRotation(0);

                            TranslateAnimation tAnimation = new TranslateAnimation(0.0f, 0.0f, 30f, 0.0f);
                            tAnimation.setDuration(500);
                            tAnimation.setFillAfter(true);
                            tAnimation.setFillEnabled(true);
                            tAnimation.setInterpolator(new BounceInterpolator());
                            tAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    bottomImages.setVisibility(View.VISIBLE);
                                    // Once the bounce ends, the strip under the card is shown
                                    // again, or hidden as for the last one or two cards.
                                    if (index == jobsCards.size() - 1 || jobsCards.size() == 1) {
                                        bottomImages.setVisibility(View.INVISIBLE);
                                    }
                                    if (index == jobsCards.size() - 2) {
                                        bottomImages.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            card.startAnimation(tAnimation);
                            bottomImages.setVisibility(View.VISIBLE);
                            like.setVisibility(View.INVISIBLE);
                            dislike.setVisibility(View.INVISIBLE);
                        }

                        // After a swipe emptied the stack, the "no more" message with the phrase
                        // in bold replaces the action buttons.
                        if (jobsCards.isEmpty()) {
                            noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_more) + "\n\"<b>" + searchKey + "</b>\""));
                            noMoreJobs.setVisibility(View.VISIBLE);
                            actionsLayout.setVisibility(View.INVISIBLE);
                        }

                        // Applies the strip rule again, because the list size may have changed
                        // during this gesture.
                        if (index == jobsCards.size() - 1) {
                            bottomImages.setVisibility(View.INVISIBLE);
                        }
                        if (index == jobsCards.size() - 2) {
                            bottomImages.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
                        }
                        card.requestLayout();
                    }

                }

                // Consumes every other touch event, so the card keeps receiving the move and up
                // events of the gesture.
                return true;
            }

            boolean animationStart = false;

            private void setVisibil(final TextView view) {
                view.startAnimation(in);
                in.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        animationStart = true;
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        animationStart = false;
                    }
                });
            }
        });

        return card;
    }

    /**
     * Handles the three action buttons for the top card. Info and like both open the details
     * dialog, and dislike removes the card.
     */
    @Override
    public void onClick(View v) {

        // Presses are ignored while a swipe animation runs, so a second card cannot be removed in
        // the middle of an animation.
        if (active) {
            int childsCount = jobsCards.size();
            // The top card is the last child. With no jobs left, i is -1 and the method returns
            // early.
            int i = childsCount - 1;

            if (i < 0) {
                return; // there are no child cards any more
            }
            View card = containerView.getChildAt(i);
            LinearLayout bottomImages = card.findViewById(R.id.bottomImages);

            switch (v.getId()) {

                // Disables the card and the info and like buttons while the dialog is open;
                // setDetailsAction turns them back on.
                case R.id.jobInfoDetailsBtn:

                    card.setEnabled(false);
                    jobIfnoDetailsBtn.setEnabled(false);
                    jobLikeBtn.setEnabled(false);

                    openJobInfoDetails();

                    break;

                // The like button opens the details the same way; the like itself is done later
                // through setDetailsAction with code 1.
                case R.id.jobLikeBtn:

                    card.setEnabled(false);
                    jobIfnoDetailsBtn.setEnabled(false);
                    jobLikeBtn.setEnabled(false);

                    openJobInfoDetails();

                    break;

                case R.id.jobDislikeBtn:
                    bottomImages.setVisibility(View.INVISIBLE);
                    // The dislike animation starts at an offset (index × 3 + 20px down), since the
                    // card has not been dragged. The card view and the first job are then removed.
                    card.startAnimation(dislikeAnimation(i, false));

                    containerView.removeViewAt(i);
                    eventSwipesTrak();

                    jobsCards.remove(0);
                    requestNewJobs();
                    if (jobsCards.isEmpty()) {
                        noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_more) + "\n\"<b>" + searchKey + "</b>\""));
                        noMoreJobs.setVisibility(View.VISIBLE);
                        actionsLayout.setVisibility(View.INVISIBLE);
                    }

                    break;
            }

            // Hides the buttons once the last card is gone, whichever button was pressed.
            if (jobsCards.isEmpty()) {
                actionsLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sends an event-swipe analytics call with the current event and promo codes whenever a card
     * is removed by a swipe or the dislike button.
     */
    private void eventSwipesTrak() {

        Properties properties = new Properties();
        properties.put("event_code", Constants.event.getEventCode());
        properties.put("promo_code", Constants.event.getPromoCode());
        if (getActivity() != null) {
            AnalyticsTracker.trackView("Event_swipes", properties);
        }
    }

    /**
     * Slides a card right to screenWidth - 80 and up by 100px, clearing active until the animation
     * ends. A touch swipe starts from 0,0 and lasts 400ms. A button action starts 40px left and i
     * × 3 + 20px down and lasts 250ms; for i = 2 it starts at y = 26 and ends at y = -74.
     */
    private TranslateAnimation likeAnimation(int i, boolean fromTouch) {

        int duration = 250;
        float toX = -40;
        float toY = i * 3 + 20;
        if (fromTouch) {
            duration = 400;
            toX = 0;
            toY = 0;
        }

        // The first and third arguments are the start point, despite their names, and the second
        // and fourth are the end point.
        TranslateAnimation animation = new TranslateAnimation(toX, screenWidth - 80, toY, toY - 100);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                // Blocks onClick while the card is moving out; onAnimationEnd turns it back on.
                active = false;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                active = true;
            }
        });
        return animation;
    }

    /**
     * Mirrors likeAnimation: the card slides left to -(screenWidth - 80) and down by 100px, from
     * 40px right when started by a button, and clears active while it runs.
     */
    private TranslateAnimation dislikeAnimation(int i, boolean fromTouch) {
        int duration = 250;
        float toX = 40;
        float toY = i * 3 + 20;
        if (fromTouch) {
            duration = 400;
            toX = 0;
            toY = 0;
        }

        // As in likeAnimation, the first and third arguments are the start point.
        TranslateAnimation animation = new TranslateAnimation(toX, -(screenWidth - 80), toY, toY + 100);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                active = false;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                active = true;
            }
        });
        return animation;
    }

    /**
     * Ends a details view that was opened from a card or a button. The card and the buttons are
     * re-enabled, and code 1 also removes the top card with the like animation.
     */
    public void setDetailsAction(int code) {

        // i is the top job's list index and j the top card's child index. For example, 5 jobs and
        // 5 children give i = 0 and j = 4.
        int i = jobsCards.size() - containerView.getChildCount();
        int j = jobsCards.size() - 1 - i;
        View card = containerView.getChildAt(j);

        card.setEnabled(true);
        jobIfnoDetailsBtn.setEnabled(true);
        jobLikeBtn.setEnabled(true);
        // Only code 1 removes a card; any other code just restores the controls and the strip
        // under the card.
        if (code == 1) {
            // Code 1 moves the page offset back by one.
            start--;

            if (i < jobsCards.size()) { // allow only users swipes from callbacks from server
                LinearLayout bottomImages = card.findViewById(R.id.bottomImages);
                bottomImages.setVisibility(View.INVISIBLE);
                card.startAnimation(likeAnimation(j, false));
                containerView.removeViewAt(j);
                jobsCards.remove(i);
                requestNewJobs();
                // After the removal, the next card down becomes the top card, so its strip is the
                // one updated below.
                if (j > 0) {
                    card = containerView.getChildAt(j - 1);
                }
            }
        }
        // The strip is shown, then hidden when one card remains, or v2 is hidden when two remain.
        LinearLayout bottomImages = card.findViewById(R.id.bottomImages);
        bottomImages.setVisibility(View.VISIBLE);
        if (jobsCards.size() == 1) {
            bottomImages.setVisibility(View.INVISIBLE);
        }
        if (jobsCards.size() == 2) {
            bottomImages.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
        }

        if (jobsCards.isEmpty()) {
            noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_more) + "\n\"<b>" + searchKey + "</b>\""));
            noMoreJobs.setVisibility(View.VISIBLE);
            actionsLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the details dialog for the top job, unless a back-stack entry named for the dialog can
     * be popped.
     */
    public void openJobInfoDetails() {
        // i is 0 while the list and the children stay the same size, which makes jobsCards[i] the
        // top card's job.
        int i = jobsCards.size() - containerView.getChildCount();
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "Card index= " + i + ", id=" + jobsCards.get(i).getId());
        }
        String tag = EventJobInfoDetailsFragmentDialog.class.toString();

        if (getActivity() != null) {
            // popBackStackImmediate returns true when it pops an entry with this name, in which
            // case no second dialog is created.
            if (getActivity().getSupportFragmentManager().popBackStackImmediate(tag, 0)) // if FragmentDialog is active
            {
                return;
            }

            EventJobInfoDetailsFragmentDialog alert = new EventJobInfoDetailsFragmentDialog();
            alert.setData(EventJobsSearchCardsFragment.this, jobsCards.get(i).getId());
            // The dialog is shown with the class name as its tag, and this fragment is passed in
            // with the job id.
            alert.show(getActivity().getSupportFragmentManager(), EventJobInfoDetailsFragmentDialog.class.toString());
        }
    }

    /**
     * On press, the shrink animation plays on the pressed button and is cleared on the other two.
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
        // Returning false leaves the event unconsumed, so onClick still runs on release.
        return false;
    }

    /**
     * The keyboard is closed when the view goes away so that it does not stay open on the next
     * screen; the input manager is set up again first with the current activity.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            KeyboardController.initInputManeger(getActivity());
            KeyboardController.closeKB(jobsSearchKey);
        }
        super.onDestroyView();
    }

    /**
     * Closes the keyboard in the same way when the fragment stops.
     */
    @Override
    public void onStop() {
        if (getActivity() != null) {
            KeyboardController.initInputManeger(getActivity());
            KeyboardController.closeKB(jobsSearchKey);
        }
        super.onStop();
    }

    /**
     * Retry after a connection failure: the phrase is read again from the field and the search
     * restarts from offset 0.
     */
    @Override
    public void retryRequest() {
        searchKey = jobsSearchKey.getText().toString().trim();
        start = 0;
        requestJobs(searchKey);
    }

}
