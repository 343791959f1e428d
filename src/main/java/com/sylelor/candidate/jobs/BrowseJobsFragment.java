/*
 * Shows job search results as a stack of draggable cards. Dragging or pressing the front card
 * right likes the job, which creates a draft through mCoreApisExecutor; dragging or pressing it
 * left passes the job, which records it with mPassedJobsManager. jobsCards and the children of
 * containerView are kept in step: job 0 is the topmost child and later jobs lie beneath it, so
 * each like or pass removes the front entry from both. Results arrive page by page through
 * jobsSearch, start holds the offset of the next page, and a top-up fetch runs when three cards
 * remain. onCreateView sizes the cards and builds the search filter before the first request, and
 * the details dialog reports back through setDetailsAction.
 */
package com.sylelor.candidate.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.jobs.details.JobDetailsFragmentDialog;
import com.sylelor.candidate.models.Job;
import com.sylelor.candidate.models.JobApplyStatus;
import com.sylelor.candidate.models.JobFilterData;
import com.sylelor.candidate.models.JobSearchFilter;
import com.sylelor.candidate.models.JobsSearchWrapper;
import com.sylelor.candidate.models.PlaceLocation;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserAddress;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.models.UserLocation;
import com.sylelor.candidate.models.UserLocationDetails;
import com.sylelor.candidate.services.GPSLocationTracker;
import com.sylelor.candidate.tips.TipsFragmentDialog;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.DistanceCalculator;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.segment.analytics.Properties;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BrowseJobsFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, RetryConnection {

    public final static String TAG = BrowseJobsFragment.class.getName() + "_TAG";

    /**
     * Jobs in the card stack, front to back. Index 0 is the card on top, which is the last child
     * of containerView. Results are appended here before their views are built. Each like or pass
     * removes the front entry together with its view, so the list size normally equals the
     * container's child count.
     */
    private ArrayList<Job> jobsCards = new ArrayList<>();
    User user;
    private Context context = null;
    private RelativeLayout containerView;
    /**
     * Offset of the next page to request. Each request advances it by the requested size before
     * the reply arrives, a failed request moves it back, and each like lowers it by one. Example:
     * the first load asks from 0 and leaves 10; one like makes it 9, so the next top-up asks from
     * 9.
     */
    private int start = 0;
    /**
     * Size of a normal page. Top-up requests in requestNewJobs use pageSize - 4, which is 6 with
     * this value.
     */
    private int pageSize = 10;
    /**
     * Chooses how a dragged card moves. True uses setX, setY and rotation; false rewrites the
     * card's layout margins and skips rotation. It is initialised true and no code in this class
     * changes it.
     */
    private boolean isHoneycomb = true;
    /**
     * Static, so every instance of this fragment in the process shares its value. It is saved to
     * and restored from the instance-state bundle under the same key as the first-open preference.
     */
    private static boolean isTips = true;
    private Activity activity;
    private FragmentManager fragmentManager;
    private GPSLocationTracker tracker;
    View cardsView;
    ArrayList<Job> jobs;
    private int screenWidth;
    private Button jobInfoDetailsBtn;
    private Button jobDislikeBtn;
    private Button jobLikeBtn;
    private JobSearchFilter jobSearchFilter;
    private JobFilterData jobFilterData;
    /**
     * True only on the view creation that first finds the "first-card" preference unset. The first
     * like after that shows the congratulation hint once and clears this flag.
     */
    private boolean isFirstCard;
    private UserLocation location;
    private TextView noMoreJobs;
    /**
     * Gate for the like, pass and details buttons in onClick. The like and pass exit animations
     * set it false when they start and true when they end, so button taps during an animation are
     * ignored.
     */
    private boolean active = true;
    private LinearLayout actionsLayout;
    /**
     * Card size and inset in pixels, set by prepareCardLayout before any card is built. Every card
     * gets the same size, and MARGIN is its resting left and top offset, which the drag and
     * snap-back code return it to.
     */
    private int CARD_HIGHT;
    private int CARD_WIDTH;
    private int MARGIN;


    /**
     * Fade-in, fade-out and button-shrink animations, created once in onCreateView. All cards
     * share in, and setVisibil replaces its listener each time it starts it.
     */
    Animation in;
    Animation out;
    Animation animScale;

    @Inject CoreApisExecutor mCoreApisExecutor;
    @Inject PassedJobsManager mPassedJobsManager;
    @Inject PhotosManager mPhotosManager;
    @Inject MessagesCountUpdateManager mMessagesCountUpdateManager;

    /**
     * Half the screen width in pixels. A third of this value is the horizontal drag distance a
     * card must pass to count as a like or a pass.
     */
    private int SCREEN_CENTER;


    /**
     * Injection has to run here, before onCreateView, because the view setup calls the injected
     * managers and mCoreApisExecutor.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        ApplicationDependencyInjector.inject(getContext(), this);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The inflated view is kept across view re-creations. This branch therefore sets up the
        // view, animations, layout and first-run flags only once per fragment instance; later
        // calls reuse the existing cards and only detach the view from its old parent.
        if (cardsView == null) {
            cardsView = inflater.inflate(R.layout.fragment_browse_jobs, container, false);
            user = SylelorSharedPreferences.getUserData("sylelor-user", null);

            activity = getActivity();
            if (activity != null) {
                context = activity.getApplicationContext();
            }
            fragmentManager = getActivity().getSupportFragmentManager();

            in = new AlphaAnimation(0.0f, 1.0f);
            in.setDuration(300);

            out = new AlphaAnimation(1.0f, 0.0f);
            out.setDuration(400);

            animScale = AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_button);

            initView(cardsView);
            prepareCardLayout();


            // When restoring, isTips comes from saved state. Otherwise the first-open preference
            // decides: when it is unset, it is set, isTips becomes true and the tips dialog is
            // posted. Any error reading or writing the preference falls back to showing no tips.
            if (savedInstanceState != null) {
                isTips = savedInstanceState.getBoolean("first-time-app-open-new", false);
            } else {
                try {
                    if (!SylelorSharedPreferences.getUserFirestTime("first-time-app-open-new", false)) {
                        SylelorSharedPreferences.putUserFirestTime("first-time-app-open-new", true);
                        isTips = true;
                        goToTipsTutorial();
                    } else {
                        isTips = false;
                    }
                } catch (Exception e) {
                    if (Constants.DEBUG_MODE_ENABLED) Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                    isTips = false;
                }
            }


            // Same one-shot pattern for the first-like hint: the preference is set on the first
            // pass, so isFirstCard is true only that once.
            if (!SylelorSharedPreferences.getUserFirestTime("first-card", false)) {
                SylelorSharedPreferences.putUserFirestTime("first-card", true);
                isFirstCard = true;
            } else {
                isFirstCard = false;
            }

            mMessagesCountUpdateManager.getUnseenJobsCount();


        } else {
            // Detach the cached view from its previous parent before returning it again
            if (cardsView.getParent() != null) {
                ((ViewGroup) cardsView.getParent()).removeView(cardsView);
            }

        }
        // Runs on every view creation, including when the cached view is reused.
        AnalyticsTracker.trackView(getActivity(), "Card_view");

        // The filter objects are created only when none exist, so filters passed in through
        // setFilters survive view re-creation. The location and position steps below still
        // overwrite the filter's location and positions whenever stored data is present.
        if (jobSearchFilter == null) {
            jobSearchFilter = new JobSearchFilter();
            jobFilterData = new JobFilterData();
        }


        if (user != null) {
            location = SylelorSharedPreferences.getUserLocation(user.getEmailAddress() + "_LOCATION", null);
        }
        // Only the first stored location that is primary and has both coordinates is used, because
        // the loop breaks after it. The search filter gets the coordinates as two strings,
        // latitude then longitude, and jobFilterData gets a labelled PlaceLocation.
        if (location != null && location.getUser_location() != null) {
            for (UserLocationDetails details : location.getUser_location()) {
                if (details != null && details.getLatitude() != null && details.getLongitude() != null && details.isPrimary()) {
                    PlaceLocation placeLocation = new PlaceLocation();
                    // The label is "City, Country" when both names exist, otherwise whichever one
                    // is present, otherwise empty. Example: city Austin and country Canada give
                    // "Austin, Canada".
                    String location = "";
                    if (details.getCity() != null) {
                        location = details.getCity().getName();
                    }
                    if (details.getCountry() != null && details.getCountry().getName() != null) {
                        if (!location.isEmpty()) {
                            location = location + ", " + details.getCountry().getName();
                        } else {
                            location = details.getCountry().getName();
                        }
                    }
                    placeLocation.setName(location);
                    placeLocation.setLat(details.getLatitude());
                    placeLocation.setLog(details.getLongitude());

                    jobFilterData.setLocation(placeLocation);

                    ArrayList<String> locations = new ArrayList<>();
                    locations.add("" + placeLocation.getLat());
                    locations.add("" + placeLocation.getLog());
                    jobSearchFilter.setLocations(locations);

                    break;
                }
            }
        }

        UserBasicInfo userBasicInfoDetails = null;

        // Position names from the stored profile become the search positions, while jobFilterData
        // keeps the full PositionType objects. When nothing is stored, the filter's positions are
        // left as they were.
        ArrayList<String> positions = new ArrayList<>();
        if (user != null) {
            userBasicInfoDetails = SylelorSharedPreferences.getUserPositionSkills("" + user.getEmailAddress(), null);
        }
        if (userBasicInfoDetails != null) {
            jobFilterData.setPositionTypes(userBasicInfoDetails.getPositions());
            for (PositionType positionType : userBasicInfoDetails.getPositions()) {
                positions.add(positionType.getName());
            }
            jobSearchFilter.setPositions(positions);
        }


        // Jobs passed earlier go into the filter as its ignore list.
        jobSearchFilter.setIgnoreList(mPassedJobsManager.getPassedJobs());

        // Every onCreateView sends a request from the current start, even when the cached view and
        // its cards are reused. In that case a non-empty result is appended beneath the existing
        // stack.
        requestJobs();


        return cardsView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves isTips. On restore, onCreateView and onViewStateRestored read it back, and neither of
     * those paths posts the tips dialog.
     */
    @Override
    public void onSaveInstanceState(Bundle instate) {
        instate.putBoolean("first-time-app-open-new", isTips);
        super.onSaveInstanceState(instate);
    }

    /**
     * Restores isTips from the bundle; without a bundle the current value is kept.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            isTips = savedInstanceState.getBoolean("first-time-app-open-new", false);
        }

    }


    /**
     * Derives the card and action-area sizes from the screen. Example for a 1080×1920 screen at
     * density 3: 10dp is 30, 75dp is 225 and 215dp is 645. The height is 1920-645-30=1245 and the
     * width is 1080-60=1020, so the height is capped to 1020. That gives MARGIN 30, SCREEN_CENTER
     * 540 and an actions area of 1920-1020-225-60=615.
     */
    private void prepareCardLayout() {


        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null)
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        int totalScreenHight = metrics.heightPixels;

        Resources resources = getResources();
        float margin = 10;
        float unit10 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, resources.getDisplayMetrics());
        float unit75 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, resources.getDisplayMetrics());

        float unit215 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 215, resources.getDisplayMetrics());

        CARD_HIGHT = totalScreenHight - (int) unit215 - (int) unit10;
        CARD_WIDTH = screenWidth - (int) (unit10 * 2);
        // Caps the height at the width, so a card is never taller than it is wide.
        if (CARD_HIGHT>CARD_WIDTH){
            CARD_HIGHT=CARD_WIDTH;
        }
        MARGIN = (int) unit10;
        SCREEN_CENTER = screenWidth / 2;
        // The actions area takes the height left after the card, 75dp and two margins. This line
        // needs initView to have found actionsLayout first.
        actionsLayout.getLayoutParams().height = totalScreenHight - CARD_HIGHT - (int) unit75 - (MARGIN * 2);

        if (Constants.DEBUG_MODE_ENABLED) Log.d(Constants.APPLICATION_LOG_TAG,
                "###########  total screen hight = " + totalScreenHight +
                        "\n###########  total screen width = " + screenWidth +
                        "\n###########  total screen densityDpi = " + metrics.densityDpi +
                        "\n###########  actions layout hight = " + actionsLayout.getLayoutParams().height +
                        "\n###########  unit10dp = " + unit10 +
                        "\n###########  card hight = " + CARD_HIGHT +
                        "\n###########  card width = " + CARD_WIDTH);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu before inflating, so only the entries of menu_main
        // remain.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the search item is handled here; every item, including search, still returns the
        // superclass result.
        if (id == R.id.action_search) {
            openJobFilterFragment();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The dialog is shown only while the fragment has an activity, and it is shown with an empty
     * tag.
     */
    private void openJobFilterFragment() {
        SearchJobsCardsFragmentDialog searchJobsCardsFragmentDialog = new SearchJobsCardsFragmentDialog();
        if (getActivity() != null)
            searchJobsCardsFragmentDialog.show(getActivity().getSupportFragmentManager(), "");
    }


    /**
     * Fetches the user's address and, on success, applies it through setUserAddress, which also
     * sends a jobs request. Errors are ignored.
     */
    public void requestLatLong() {


        mCoreApisExecutor.getUserAddress(new ApiCallback<UserAddress, ApiError>() {
            @Override
            public void onSuccess(UserAddress userAddress) {
                setUserAddress(userAddress);
            }

            @Override
            public void onError(ApiError apiError) {

            }
        });

    }


    /**
     * Restarts paging for a changed filter. start goes to 0, the list is replaced by an empty one,
     * the first page is requested, and start becomes pageSize. Because jobsCards is empty when the
     * result arrives, setJobsSearchResult clears the old cards. On error, start stays at pageSize.
     */
    public void requestFilterJobs() {
        start = 0;
        jobSearchFilter.setStart(start);
        jobSearchFilter.setSize(pageSize);
        jobsCards = new ArrayList<>();
        start += pageSize;

        mCoreApisExecutor.jobsSearch(jobSearchFilter, new ApiCallback<JobsSearchWrapper, ApiError>() {
            @Override
            public void onSuccess(JobsSearchWrapper jobsSearchWrapper) {
                setJobsSearchResult(jobsSearchWrapper.getJobs());
            }

            @Override
            public void onError(ApiError apiError) {

            }
        });


    }


    /**
     * Requests the next full page from start. start is advanced before the reply arrives, so a
     * second call made before then asks for the following offset. On error it is moved back by the
     * same amount.
     */
    private void requestJobs() {


        jobSearchFilter.setStart(start);
        jobSearchFilter.setSize(pageSize);
        start += pageSize;

        mCoreApisExecutor.jobsSearch(jobSearchFilter, new ApiCallback<JobsSearchWrapper, ApiError>() {
            @Override
            public void onSuccess(JobsSearchWrapper jobsSearchWrapper) {
                setJobsSearchResult(jobsSearchWrapper.getJobs());
            }

            @Override
            public void onError(ApiError apiError) {
                start -= pageSize;
            }
        });


    }

    /**
     * Top-up request, sent only when exactly three cards remain after a removal, so it fires as
     * the stack passes through three rather than on every removal. It asks for pageSize - 4 jobs,
     * which is 6, and rolls start back by 6 on error. Example: with 10 loaded and no likes, the
     * seventh removal leaves three, and jobs 10 to 15 are requested.
     */
    private void requestNewJobs() {

        if (jobsCards.size() == 3) {


            jobSearchFilter.setStart(start);
            jobSearchFilter.setSize(pageSize - 4);
            start += (pageSize - 4);

            mCoreApisExecutor.jobsSearch(jobSearchFilter, new ApiCallback<JobsSearchWrapper, ApiError>() {
                @Override
                public void onSuccess(JobsSearchWrapper jobsSearchWrapper) {
                    setJobsSearchResult(jobsSearchWrapper.getJobs());
                }

                @Override
                public void onError(ApiError apiError) {
                    start -= (pageSize - 4);
                }
            });
        }
    }


    /**
     * Handles every search result. The GPS tracker is created on the first result, and when it has
     * no location yet the activity, cast to CoreActivity, is asked to check permission. The
     * tracker must exist before buildView, because buildCardView reads its location for distances.
     */
    public void setJobsSearchResult(ArrayList<Job> jobsSearchResult) {

        if (tracker == null) {
            tracker = new GPSLocationTracker(activity);
            if (tracker.getLocation() == null) {
                ((CoreActivity) activity).checkPermission();
            }

        }


        // An empty list means any views still in the container are stale, for example cards from a
        // previous filter, so they are cleared before new ones are added.
        if (jobsCards.size() == 0) {
            containerView.removeAllViews();
        }

        // The empty state shows only when the stack is empty and the result has nothing. An empty
        // but non-null result while cards remain takes the normal path and adds no cards.
        if (jobsCards.size() == 0 && (jobsSearchResult == null || jobsSearchResult.size() == 0)) {

            noMoreJobs.setVisibility(View.VISIBLE);
            sendEmptyViewAnalytics();
            if (jobsCards.isEmpty()) {

                actionsLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // Results are appended to jobsCards before buildView, so the card indexes computed
            // there point at the new entries.
            jobsCards.addAll(jobsSearchResult);
            noMoreJobs.setVisibility(View.GONE);
            actionsLayout.setVisibility(View.VISIBLE);
            buildView(jobsSearchResult);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * This fragment is both click and touch listener for each action button: onTouch plays the
     * press animation and onClick performs the action.
     */
    private void initView(View view) {

        containerView = (RelativeLayout) view.findViewById(R.id.jobsCardsContainer);

        jobInfoDetailsBtn = (Button) view.findViewById(R.id.jobInfoDetailsBtn);
        jobInfoDetailsBtn.setOnClickListener(this);
        jobInfoDetailsBtn.setOnTouchListener(this);

        jobDislikeBtn = (Button) view.findViewById(R.id.jobDislikeBtn);
        jobDislikeBtn.setOnClickListener(this);
        jobDislikeBtn.setOnTouchListener(this);

        jobLikeBtn = (Button) view.findViewById(R.id.jobLikeBtn);
        jobLikeBtn.setOnClickListener(this);
        jobLikeBtn.setOnTouchListener(this);

        actionsLayout = (LinearLayout) view.findViewById(R.id.actionsLayout);
        noMoreJobs = (TextView) view.findViewById(R.id.noMoreJobs);

    }


    /**
     * Adds one card per new job beneath the existing ones, each inserted at child position 0.
     * Walking i from the end gives ascending indexes. Example: with 4 cards and 3 new jobs (size
     * now 7), i = 2, 1, 0 yield indexes 4, 5, 6. Each goes to position 0, so job 6 ends lowest and
     * job 4 sits just under the old cards. The container is also cleared when start is 0.
     */
    private void buildView(ArrayList<Job> jobsSearchResult) {
        if (start == 0) {
            containerView.removeAllViews();
        }
        for (int i = jobsSearchResult.size() - 1; i >= 0; i--) {
            if (getActivity() != null)
                containerView.addView(buildCardView(jobsCards.size() - i - 1), 0);

        }
        // Cards are built hidden, so the top two have to be made visible after each build.
        visibleFirst();
    }

    /**
     * Shows the top two children, the front card and the one behind it. Deeper cards stay GONE
     * until removals bring them up.
     */
    private void visibleFirst() {
        if (containerView.getChildCount() > 0) {
            containerView.getChildAt(containerView.getChildCount() - 1).setVisibility(View.VISIBLE);
        }
        if (containerView.getChildCount() > 1) {
            containerView.getChildAt(containerView.getChildCount() - 2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a hidden card for jobsCards[index] and wires its tap and drag handling. index is
     * captured when the card is built and keeps that value as cards ahead of it are removed, so
     * the handlers below compare it with the current list size.
     */
    private RelativeLayout buildCardView(final int index) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View child = inflater.inflate(R.layout.job_card_item, containerView, false);
        child.setVisibility(View.GONE);

        final RelativeLayout card = (RelativeLayout) child.findViewById(R.id.jobCardItem);

        final ImageView jobBackgroundImage = (ImageView) child.findViewById(R.id.jobBackgroundImage);
        final ImageView jobProfileImage = (ImageView) child.findViewById(R.id.jobProfileImage);

        final ImageView dot1 = (ImageView) child.findViewById(R.id.dot1);
        final ImageView dot2 = (ImageView) child.findViewById(R.id.dot2);

        final TextView jobBrandName = (TextView) child.findViewById(R.id.jobBrandName);
        final TextView jobPositionName = (TextView) child.findViewById(R.id.jobPositionName);
        final TextView jobFirstHecs = (TextView) child.findViewById(R.id.jobFirstHecs);
        final TextView jobFirstCuisine = (TextView) child.findViewById(R.id.jobFirstCuissine);
        final TextView jobNumberOfLocations = (TextView) child.findViewById(R.id.jobNumberOfLocations);
        final TextView jobCityState = (TextView) child.findViewById(R.id.jobCityState);
        final LinearLayout bottomImages = (LinearLayout) child.findViewById(R.id.bottomImages);
        final TextView like = (TextView) child.findViewById(R.id.cardLike);
        final TextView dislike = (TextView) child.findViewById(R.id.cardDislike);
        final Button jobDistance = (Button) child.findViewById(R.id.jobDistance);

        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CARD_WIDTH, CARD_HIGHT);
        layoutParams.leftMargin = MARGIN;
        layoutParams.topMargin = MARGIN;
        card.setLayoutParams(layoutParams);
        // The job index is also stored as the card's tag.
        card.setTag(index);


        // Both images load through mPhotosManager with default drawables. The background is
        // rounded only at its top corners; the profile image is rounded on all corners with a 1px
        // margin.
        mPhotosManager.loadPhoto(jobsCards.get(index).getBrandMedia().getBackgroundImageHref(), jobBackgroundImage, R.drawable.default_card_image, new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.TOP));

        mPhotosManager.loadPhoto(jobsCards.get(index).getBrandMedia().getProfileImageHref(), jobProfileImage, R.drawable.default_brand_image, new RoundedCornersTransformation(10, 1));

        jobBrandName.setText(jobsCards.get(index).getBrand().getName());

        // A non-empty alias position is shown instead of the position's name.
        if (!TextUtils.isEmpty(jobsCards.get(index).getAliasPosition())) {
            jobPositionName.setText(jobsCards.get(index).getAliasPosition());
        } else {
            jobPositionName.setText(jobsCards.get(index).getPosition().getName());
        }


        // Only the first entry of each list is shown. An empty or missing list blanks the text and
        // hides the dot tied to it.
        if (jobsCards.get(index).getHecs() != null && jobsCards.get(index).getHecs().length > 0) {
            jobFirstHecs.setText(jobsCards.get(index).getHecs()[0]);
        } else {
            jobFirstHecs.setText("");
            dot1.setVisibility(View.GONE);
        }


        if (jobsCards.get(index).getCuisines() != null && jobsCards.get(index).getCuisines().length > 0) {
            jobFirstCuisine.setText(jobsCards.get(index).getCuisines()[0]);
        } else {
            jobFirstCuisine.setText("");
            dot2.setVisibility(View.GONE);
        }


        // For jobs with locations, the location DistanceCalculator picks as nearest to the
        // tracker's position supplies the city/state label and the distance. The count label is
        // singular only for exactly one: 1 gives "1 Location" and 3 give "3 Locations".
        if (jobsCards.get(index).getLocations() != null && jobsCards.get(index).getLocations().length > 0) {

            Location location = tracker.getLocation();
            int indexOfNearestLocation = DistanceCalculator.getNearestLocation(jobsCards.get(index).getLocations(), location);

            if (jobsCards.get(index).getLocations().length == 1) {
                jobNumberOfLocations.setText(String.format("%s Location", jobsCards.get(index).getLocations().length));
            } else {
                jobNumberOfLocations.setText(String.format("%s Locations", jobsCards.get(index).getLocations().length));
            }

            // The label is "City, State" when both are non-empty, otherwise whichever one is
            // non-empty, otherwise blank.
            if (!jobsCards.get(index).getLocations()[indexOfNearestLocation].getCity().isEmpty() && !jobsCards.get(index).getLocations()[indexOfNearestLocation].getState().isEmpty()) {
                jobCityState.setText(String.format("%s, %s", jobsCards.get(index).getLocations()[indexOfNearestLocation].getCity(), jobsCards.get(index).getLocations()[indexOfNearestLocation].getState()));
            } else if (!jobsCards.get(index).getLocations()[indexOfNearestLocation].getCity().isEmpty()) {
                jobCityState.setText(jobsCards.get(index).getLocations()[indexOfNearestLocation].getCity());
            } else if (!jobsCards.get(index).getLocations()[indexOfNearestLocation].getState().isEmpty()) {
                jobCityState.setText(jobsCards.get(index).getLocations()[indexOfNearestLocation].getState());
            } else {
                jobCityState.setText("");
            }

            jobDistance.setVisibility(View.VISIBLE);

            // Distance shows only when the tracker has a location. Values above 99 show as 99+,
            // and others use at most one decimal, so 12.34 shows 12.3 and 7.0 shows 7. Each is
            // followed by the mile string.
            if (location != null) {
                double distance = DistanceCalculator.getDistance(location.getLatitude(), location.getLongitude(),
                        jobsCards.get(index).getLocations()[indexOfNearestLocation].getLatitude(), jobsCards.get(index).getLocations()[indexOfNearestLocation].getLongitude());
                DecimalFormat df = new DecimalFormat("#.#");

                if (distance > 99) {
                    jobDistance.setText("99+" + " " + getString(R.string.mile));
                } else {
                    jobDistance.setText(df.format(distance) + " " + getString(R.string.mile));
                }
            } else {
                jobDistance.setVisibility(View.GONE);
            }
        } else {
            // Without any job location, the location texts are blanked, dot2 is made invisible and
            // the distance button is hidden.
            dot2.setVisibility(View.INVISIBLE);
            jobCityState.setText("");
            jobNumberOfLocations.setText("");

            jobDistance.setVisibility(View.GONE);

        }


        // The last job's card hides its bottom strip entirely, and the second-to-last hides the v2
        // view inside it. The same rule is checked again during touches and after snap-back,
        // because the list size changes as cards are removed.
        if (index == jobsCards.size() - 1) {
            bottomImages.setVisibility(View.INVISIBLE);
        }
        if (index == jobsCards.size() - 2) {
            bottomImages.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
        }
        // A tap hides the like and pass labels and opens the details dialog. The card and the
        // details button are disabled, and stay so until setDetailsAction enables them again.
        child.setOnClickListener(view -> {
            child.setEnabled(false);
            jobInfoDetailsBtn.setEnabled(false);
            like.setVisibility(View.INVISIBLE);
            dislike.setVisibility(View.INVISIBLE);
            like.setVisibility(View.GONE);
            dislike.setVisibility(View.GONE);

            openJobInfoDetails();
        });
        // Drag handling for this card. The gesture state lives in this anonymous listener, so each
        // card tracks its own gesture. thresholdAdd is a sixth of the screen width, for example
        // 540/3=180px on a 1080px screen.
        child.setOnTouchListener(new View.OnTouchListener() {

            private int thresholdAdd = SCREEN_CENTER / 3;
            private boolean inMove = false;
            private long startClickTime;
            private int xAxisCoordinate;
            private int yAxisCoordinate;
            boolean animationStart = false;
            private int initX;
            private int initY;
            // A press released within 500 ms without crossing the threshold is treated as a tap.
            private static final int MAX_CLICK_DURATION = 500;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the front card reacts: its child position must equal jobsCards.size() - 1,
                // which is the top while the list and views are in step. The listener returns true
                // for every event, including ignored ones, so the card consumes all its touches.
                if (containerView.indexOfChild(card) == jobsCards.size() - 1) {

                    if (index == jobsCards.size() - 1) {
                        bottomImages.setVisibility(View.INVISIBLE);
                    }
                    if (index == jobsCards.size() - 2) {
                        bottomImages.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
                    }
                    xAxisCoordinate = (int) event.getRawX();
                    yAxisCoordinate = (int) event.getRawY();


                    // Down starts a gesture: it remembers the raw screen position and the time,
                    // clears inMove and hides the bottom strip.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        inMove = false;
                        initX = xAxisCoordinate;
                        initY = yAxisCoordinate;
                        bottomImages.setVisibility(View.INVISIBLE);

                        startClickTime = Calendar.getInstance().getTimeInMillis();

                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Raw screen coordinates are used because the card itself moves, and
                        // view-relative coordinates would shift with it. The card is placed at its
                        // resting MARGIN plus the finger's offset from where the press began.
                        bottomImages.setVisibility(View.INVISIBLE);

                        xAxisCoordinate = (int) event.getRawX();
                        yAxisCoordinate = (int) event.getRawY();

                        if (isHoneycomb) {
                            card.setX(MARGIN + (xAxisCoordinate - initX));
                            card.setY(MARGIN + (yAxisCoordinate - initY));
                        } else {
                            layoutParams.leftMargin = MARGIN + (xAxisCoordinate - initX);

                            // In margin mode each opposite margin is the near margin minus the
                            // card size. Example: left 130 with width 1020 gives a right margin of
                            // -890.
                            layoutParams.rightMargin = layoutParams.leftMargin - layoutParams.width;
                            layoutParams.topMargin = MARGIN + (yAxisCoordinate - initY);
                            layoutParams.bottomMargin = layoutParams.topMargin - layoutParams.height;
                            card.setLayoutParams(layoutParams);
                        }

                        card.requestLayout();


                        if (isHoneycomb) {
                            // The tilt in degrees is the horizontal offset divided by 70 in
                            // integer arithmetic. Dragging 140px right gives -2, and offsets under
                            // 70px give no tilt.
                            card.setRotation((initX - xAxisCoordinate) / 70);
                        }

                        // add is positive when the finger moved left and negative when it moved
                        // right. Past the threshold to the right, the like label fades in and the
                        // pass label is hidden; to the left it is the reverse; inside the
                        // threshold both are hidden. A fade starts only while the label is
                        // INVISIBLE and no fade is running, so repeated move events do not restart
                        // it. inMove records whether the card is currently past the threshold.
                        int add = initX - xAxisCoordinate;

                        if (add < 0 && Math.abs(add) >= thresholdAdd) {
                            if (like.getVisibility() == View.INVISIBLE && !animationStart) {
                                setVisibil(like);
                                dislike.clearAnimation();
                                dislike.setVisibility(View.INVISIBLE);
                            }
                            inMove = true;
                        } else if (add > 0 && add >= thresholdAdd) {
                            if (dislike.getVisibility() == View.INVISIBLE && !animationStart) {
                                setVisibil(dislike);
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

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {


                        // Release or cancel ends the gesture. Both labels are hidden, and the
                        // press duration is measured from the down event.
                        xAxisCoordinate = (int) event.getRawX();
                        yAxisCoordinate = (int) event.getRawY();

                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;

                        like.setVisibility(View.INVISIBLE);
                        dislike.setVisibility(View.INVISIBLE);
                        if (!isHoneycomb) {
                            inMove = false;
                        }
                        // A short press that never crossed the threshold snaps the card back and
                        // is delivered as a click, which opens the details dialog through the
                        // click listener. In margin mode inMove is cleared just above, so there
                        // any press under 500 ms counts as a tap.
                        if (clickDuration < MAX_CLICK_DURATION && !inMove) {

                            if (isHoneycomb) {
                                v.setX(MARGIN);
                                v.setY(MARGIN);
                                v.setRotation(0);
                            } else {
                                layoutParams.leftMargin = MARGIN;
                                layoutParams.topMargin = MARGIN;
                                card.setLayoutParams(layoutParams);
                            }
                            v.performClick();
                        } else {
                            // Otherwise the release position decides: at least thresholdAdd to the
                            // right is a like, at least thresholdAdd to the left is a pass, and
                            // anything less springs back.
                            int add = initX - xAxisCoordinate;

                            if (add < 0 && Math.abs(add) >= thresholdAdd) {

                                // The job is found by the gap between the list size and the child
                                // count, which is 0 while both are in step, so it is the front
                                // job. The bounds check skips the like when the gap reaches the
                                // list size, as when the container has no children.
                                int indexJobToLike = jobsCards.size() - containerView.getChildCount();

                                if (indexJobToLike < jobsCards.size()) {
                                    // A like lowers start by one before the draft request. The
                                    // draft callback only refreshes the unseen count on success or
                                    // shows a toast on failure; the card is removed either way.
                                    start--;

                                    mCoreApisExecutor.createDraft(jobsCards.get(indexJobToLike).getId(), new ApiCallback<JobApplyStatus, ApiError>() {
                                        @Override
                                        public void onSuccess(JobApplyStatus s) {
                                            mMessagesCountUpdateManager.getUnseenJobsCount();
                                        }

                                        @Override
                                        public void onError(ApiError apiError) {
                                            if (getActivity() != null && isAdded()) {
                                                Toast.makeText(getContext(), getString(R.string.no_longer_available), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                    // The exit animation starts and the view is removed right
                                    // after. The list entry and the view are removed together, so
                                    // the gap stays the same; requestNewJobs then checks whether
                                    // three remain.
                                    card.startAnimation(likeAnimation(index, true));
                                    jobsCards.remove(indexJobToLike);
                                    containerView.removeView(card);
                                    visibleFirst();

                                    requestNewJobs();

                                    // The first like ever shows the one-time hint.
                                    if (isFirstCard) {
                                        isFirstCard = false;
                                        showFirstCardHint();
                                    }
                                }
                            } else if (add > 0 && add >= thresholdAdd) {

                                // A pass finds its job the same way. The job is recorded with
                                // mPassedJobsManager and reported as Passed_job before the bounds
                                // check, then removed with the exit animation.
                                int indexJobToDislike = jobsCards.size() - containerView.getChildCount();

                                mPassedJobsManager.addPassedJob(jobsCards.get(indexJobToDislike).getId());

                                Properties properties = new Properties();
                                properties.put("job_id", jobsCards.get(indexJobToDislike).getId());
                                AnalyticsTracker.trackView("Passed_job", properties);

                                if (indexJobToDislike < jobsCards.size()) {

                                    card.startAnimation(dislikeAnimation(index, true));
                                    jobsCards.remove(indexJobToDislike);
                                    containerView.removeView(card);
                                    visibleFirst();
                                    requestNewJobs();
                                }
                            } else {
                                // Not far enough: the card returns to its resting spot and plays a
                                // 500 ms bounce from 30px below. When the bounce ends the bottom
                                // strip is shown again, hidden when one job is left and following
                                // the same last and second-to-last rules.
                                if (isHoneycomb) {
                                    v.setX(MARGIN);
                                    v.setY(MARGIN);
                                    v.setRotation(0);
                                } else {
                                    layoutParams.leftMargin = MARGIN;
                                    layoutParams.topMargin = MARGIN;
                                    card.setLayoutParams(layoutParams);
                                }


                                TranslateAnimation anim = new TranslateAnimation(0, 0, 30, 0);
                                anim.setDuration(500);
                                anim.setFillAfter(true);
                                anim.setFillEnabled(true);
                                anim.setInterpolator(new BounceInterpolator());
                                anim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        bottomImages.setVisibility(View.VISIBLE);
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
                                card.startAnimation(anim);

                                like.setVisibility(View.INVISIBLE);
                                dislike.setVisibility(View.INVISIBLE);
                            }

                            // After any release that was not a tap, the empty state is shown if no
                            // jobs remain. The bottom-strip rules are then reapplied for this
                            // card's index against the new list size.
                            if (jobsCards.isEmpty()) {

                                noMoreJobs.setVisibility(View.VISIBLE);
                                sendEmptyViewAnalytics();

                                actionsLayout.setVisibility(View.INVISIBLE);
                            }

                            if (index == jobsCards.size() - 1) {
                                bottomImages.setVisibility(View.INVISIBLE);
                            }
                            if (index == jobsCards.size() - 2) {
                                bottomImages.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
                            }
                            card.requestLayout();


                        }
                    }
                }
                // Returning true keeps every touch for this card, so the framework does not run
                // its own click handling as well; taps reach the click listener only through
                // performClick above.
                return true;
            }

            // Fades a label in with the shared in animation and makes it VISIBLE when the fade
            // ends. animationStart stays set while the fade runs, so move events do not start it
            // again.
            private void setVisibil(final TextView toVisibile) {
                toVisibile.startAnimation(in);
                in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animationStart = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationStart = false;
                        toVisibile.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        return card;
    }

    /**
     * Shows a non-cancelable congratulation dialog whose only button closes it.
     */
    public void showFirstCardHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Add the buttons
        builder.setMessage(getString(R.string.first_card_message)).setTitle(getString(R.string.congratulations)).setCancelable(false).setPositiveButton(getString(R.string.got_it), (dialog, id) -> {
            // User clicked OK button
        });

        // Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        // Show the dialog
        dialog.show();
    }


    /**
     * Handles the three action buttons. The front card's view is the child at jobsCards.size() - 1
     * and its job is jobsCards[0], so the list and views must be in step. Nothing happens while an
     * exit animation runs or when the list is empty.
     */
    @Override
    public void onClick(View v) {
        if (active) {
            int index = jobsCards.size() - 1;
            if (index >= 0) {
                final View child = containerView.getChildAt(index);
                final LinearLayout bottomImages = (LinearLayout) child.findViewById(R.id.bottomImages);
                switch (v.getId()) {


                    // Details: the button and the front card are disabled until setDetailsAction
                    // enables them again, then the dialog is opened.
                    case R.id.jobInfoDetailsBtn:

                        jobInfoDetailsBtn.setEnabled(false);
                        child.setEnabled(false);

                        openJobInfoDetails();


                        break;
                    case R.id.jobLikeBtn:

                        // Like: start is lowered by one, as for a swipe, and a draft is created
                        // for the front job. The card leaves with the button-style animation, and
                        // both the view and the list entry are removed.
                        start--;
                        mCoreApisExecutor.createDraft(jobsCards.get(0).getId(), new ApiCallback<JobApplyStatus, ApiError>() {
                            @Override
                            public void onSuccess(JobApplyStatus s) {
                                mMessagesCountUpdateManager.getUnseenJobsCount();
                            }

                            @Override
                            public void onError(ApiError apiError) {
                                if (getActivity() != null && isAdded()) {
                                    Toast.makeText(getContext(), getString(R.string.no_longer_available), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        bottomImages.setVisibility(View.INVISIBLE);
                        child.startAnimation(likeAnimation(index, false));
                        containerView.removeViewAt(index);
                        jobsCards.remove(0);
                        visibleFirst();
                        requestNewJobs();

                        if (isFirstCard) {
                            isFirstCard = false;
                            showFirstCardHint();
                        }

                        if (jobsCards.isEmpty()) {

                            noMoreJobs.setVisibility(View.VISIBLE);
                            sendEmptyViewAnalytics();

                            actionsLayout.setVisibility(View.INVISIBLE);
                        }
                        break;
                    // Pass: the view goes first, then the job is recorded and reported while it is
                    // still at index 0, and only then removed from the list.
                    case R.id.jobDislikeBtn:

                        bottomImages.setVisibility(View.INVISIBLE);
                        child.startAnimation(dislikeAnimation(index, false));
                        containerView.removeViewAt(index);
                        visibleFirst();

                        mPassedJobsManager.addPassedJob(jobsCards.get(0).getId());

                        Properties properties = new Properties();
                        properties.put("job_id", jobsCards.get(0).getId());
                        AnalyticsTracker.trackView("Passed_job", properties);


                        jobsCards.remove(0);

                        requestNewJobs();

                        if (jobsCards.isEmpty()) {

                            noMoreJobs.setVisibility(View.VISIBLE);
                            sendEmptyViewAnalytics();

                            actionsLayout.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }

        }
    }

    /**
     * Builds the exit animation for a like: it moves to screenWidth - 80 to the right while rising
     * 100px. A button press starts 40px left and 20 + index*3 px down and runs 250 ms; for example
     * index 4 goes from 32 to -68 vertically. A swipe starts from 0 and runs 400 ms. While it
     * runs, active is false, which blocks onClick.
     */
    private TranslateAnimation likeAnimation(int index, boolean isSwipeAction) {
        float marginTop;
        float marginRight;
        int duration;
        if (!isSwipeAction) {
            marginTop = 20 + index * 3;
            marginRight = -40;
            duration = 250;
        } else {
            marginTop = 0;
            marginRight = 0;
            duration = 400;
        }
        TranslateAnimation anim = new TranslateAnimation(marginRight, screenWidth - 80,
                marginTop, (marginTop - 100));                // setup anim object
        anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {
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
        return anim;
    }

    /**
     * Mirror of likeAnimation for a pass: it moves to -screenWidth + 80 while sinking 100px,
     * starting 40px right for button presses, and it toggles active the same way. Example: index 0
     * by button goes from (40, 20) to (80 - screenWidth, 120).
     */
    private TranslateAnimation dislikeAnimation(int index, boolean isSwipeAction) {
        float marginTop;
        float marginLeft;
        int duration;
        if (!isSwipeAction) {
            marginTop = 20 + index * 3;
            marginLeft = 40;
            duration = 250;
        } else {
            marginTop = 0;
            marginLeft = 0;
            duration = 400;
        }
        TranslateAnimation anim = new TranslateAnimation(marginLeft, -screenWidth + 80,
                marginTop, (marginTop + 100));                  // setup anim object
        anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {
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
        return anim;
    }

    /**
     * Applies the result reported by the details dialog: 1 likes the front card, 2 passes it, and
     * any other value just restores the card. In every case the unseen count is refreshed, and the
     * details button and front card are enabled again, undoing the disabling done before the
     * dialog opened.
     */
    public void setDetailsAction(final int likeOrDislike, boolean isFirstCard) {
        if (Constants.DEBUG_MODE_ENABLED)
            Log.d(Constants.APPLICATION_LOG_TAG, "enterd details result");
        mMessagesCountUpdateManager.getUnseenJobsCount();
        jobInfoDetailsBtn.setEnabled(true);

        // indexJobToLike is the list gap, 0 while in step, and index then works out to childCount
        // - 1, the top child.
        final int indexJobToLike = jobsCards.size() - containerView.getChildCount();
        final int index = jobsCards.size() - 1 - indexJobToLike;
        final View child = containerView.getChildAt(index);
        child.setEnabled(true);

        if (likeOrDislike == 1) {
            // A like lowers start as the other like paths do, but this path makes no draft
            // request.
            start--;
            if (indexJobToLike < jobsCards.size()) {
                final LinearLayout bottomImages = (LinearLayout) child.findViewById(R.id.bottomImages);
                bottomImages.setVisibility(View.INVISIBLE);
                child.startAnimation(likeAnimation(index, false));
                containerView.removeViewAt(index);
                jobsCards.remove(indexJobToLike);
                visibleFirst();

                // The hint is shown only when the field is still set and the isFirstCard argument,
                // which shadows the field, is false. The field is cleared in either case.
                if (this.isFirstCard) {
                    this.isFirstCard = false;
                    if (!isFirstCard) {
                        showFirstCardHint();
                    }

                }

                requestNewJobs();

            }

        } else if (likeOrDislike == 2) {
            if (indexJobToLike < jobsCards.size()) {

                final LinearLayout bottomImages = (LinearLayout) child.findViewById(R.id.bottomImages);
                bottomImages.setVisibility(View.INVISIBLE);

                child.startAnimation(dislikeAnimation(index, false));
                containerView.removeViewAt(index);
                visibleFirst();

                mPassedJobsManager.addPassedJob(jobsCards.get(indexJobToLike).getId());

                jobsCards.remove(indexJobToLike);
                requestNewJobs();
            }

        } else {
            // Neither like nor pass: the bottom strip comes back, hidden entirely when one job is
            // left and with v2 hidden when two are left.
            final LinearLayout bottomImages = (LinearLayout) child.findViewById(R.id.bottomImages);
            bottomImages.setVisibility(View.VISIBLE);
            if (jobsCards.size() == 1) {
                bottomImages.setVisibility(View.INVISIBLE);
            }
            if (jobsCards.size() == 2) {
                View v = bottomImages.findViewById(R.id.v2);
                bottomImages.setVisibility(View.VISIBLE);
                v.setVisibility(View.INVISIBLE);
            }
        }

        if (jobsCards.isEmpty()) {

            noMoreJobs.setVisibility(View.VISIBLE);
            sendEmptyViewAnalytics();

            actionsLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Opens the details dialog for the front job. The work is posted to the current thread's
     * looper, so it runs after the touch or click handling that called this method has finished.
     */
    public void openJobInfoDetails() {

        // The catch covers only creating the Handler and posting; the posted task runs later,
        // outside it.
        try {
            new Handler().post(() -> {
                // The job is found with the same list-gap rule as the swipe code. Because it is
                // read inside the posted task, it reflects the list when the task runs.
                final int indexJobToLike = jobsCards.size() - containerView.getChildCount();
                if (Constants.DEBUG_MODE_ENABLED)
                    Log.d(Constants.APPLICATION_LOG_TAG, "Card index= " + indexJobToLike + ", id=" + jobsCards.get(indexJobToLike).getId());
                FragmentTransaction fragmentTransaction = null;
                String fragmentTag = JobDetailsFragmentDialog.class.toString();
                if (fragmentManager != null && getActivity() != null && isAdded()) {
                    // When a back-stack entry with the dialog's tag exists, popBackStackImmediate
                    // pops back to it and nothing new is added. Otherwise a new dialog gets this
                    // fragment plus the job and brand ids and is added. commitAllowingStateLoss
                    // lets the commit go through even after state has been saved.
                    if (!fragmentManager.popBackStackImmediate(fragmentTag, 0)) {
                        if (getActivity() != null) {
                            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                            JobDetailsFragmentDialog jobDetailsFragment = new JobDetailsFragmentDialog();
                            jobDetailsFragment.setData(BrowseJobsFragment.this, jobsCards.get(indexJobToLike).getId(), jobsCards.get(indexJobToLike).getBrand().getId());
                            fragmentTransaction.add(jobDetailsFragment, JobDetailsFragmentDialog.class.toString());
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * Press feedback for the action buttons: on down, the pressed button plays the shrink
     * animation and the other buttons' animations are cleared. Returning false lets the button go
     * on handling the touch and deliver its click.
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
                jobInfoDetailsBtn.clearAnimation();
            } else if (v.getId() == R.id.jobDislikeBtn) {
                v.startAnimation(animScale);
                jobLikeBtn.clearAnimation();
                jobInfoDetailsBtn.clearAnimation();
            }
        }
        return false;
    }

    /**
     * Retry hook from RetryConnection: repeats the page request from the current start, which the
     * failed request has already moved back.
     */
    @Override
    public void retryRequest() {
        requestJobs();
    }


    /**
     * Posts the tips dialog, so it is added after the current view setup, and gives it this
     * fragment through setData. Errors while adding it are ignored.
     */
    private void goToTipsTutorial() {
        new Handler().post(() -> {
            try {
                if (getActivity() != null) {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    TipsFragmentDialog tipsFragmentDialog = new TipsFragmentDialog();
                    tipsFragmentDialog.setData(BrowseJobsFragment.this);
                    fragmentTransaction.add(tipsFragmentDialog, TipsFragmentDialog.class.toString());
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {

            }
        });
    }

    /**
     * Reports the empty view with the user id and the stored position names. Names are joined with
     * " ," and a space is added after each join, so Cook, Server, Host gives "Cook ,Server  ,Host
     * ".
     */
    private void sendEmptyViewAnalytics() {

        Properties properties = new Properties();
        if (user != null) {
            properties.put("user_id", "" + user.getId());
        }
        String selectedPositions = "";
        UserBasicInfo userBasicInfoDetails = null;
        if (user != null) {
            userBasicInfoDetails = SylelorSharedPreferences.getUserPositionSkills("" + user.getEmailAddress(), null);
        }
        if (userBasicInfoDetails != null) {
            for (PositionType positionType : userBasicInfoDetails.getPositions()) {
                if (selectedPositions.isEmpty()) {
                    selectedPositions = positionType.getName();
                } else {
                    selectedPositions = String.format("%s ,%s ", selectedPositions, positionType.getName());
                }
            }
        }

        properties.put("selected_positions", selectedPositions);
        AnalyticsTracker.trackView("Empty_Jobs_View", properties);
    }

    /**
     * Replaces both filter objects without making a request. onCreateView keeps them, because it
     * creates new ones only when none exist.
     */
    public void setFilters(JobSearchFilter jobSearchFilter, JobFilterData jobFilterData) {
        this.jobSearchFilter = jobSearchFilter;
        this.jobFilterData = jobFilterData;
    }


    /**
     * Sets the search coordinates from the address as strings, latitude then longitude, and stores
     * a "City, Region" label in jobFilterData. It then requests the next page from the current
     * start, without resetting it.
     */
    public void setUserAddress(UserAddress result) {


        ArrayList<String> locations = new ArrayList<>();
        locations.add("" + result.getLat());
        locations.add("" + result.getLon());
        jobSearchFilter.setLocations(locations);

        PlaceLocation placeLocation = new PlaceLocation();
        String name = "";
        if (result.getCity() != null) {
            name = result.getCity();
        }
        if (result.getRegionName() != null) {
            if (!name.isEmpty()) {
                name = name + ", " + result.getRegionName();
            } else {
                name = result.getRegionName();
            }
        }
        placeLocation.setName(name);
        placeLocation.setLat(result.getLat());
        placeLocation.setLog(result.getLon());
        jobFilterData.setLocation(placeLocation);
        requestJobs();
    }

}
