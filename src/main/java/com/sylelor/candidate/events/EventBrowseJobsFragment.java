/*
 * Shows jobs for the current event as a stack of swipeable cards, fetched in pages of ten from the
 * jobs search API. Results from requestJobs and requestNewJobs are appended to jobsCards, and
 * buildView inflates one card per job into containerView. Each new page goes beneath the existing
 * cards, so the first job in jobsCards is the top card, which is the last child. Drags past a
 * horizontal threshold and the dislike button remove the top card. Taps and the info and like
 * buttons open EventJobInfoDetailsFragmentDialog, which reports back through setDetailsAction. The
 * methods share jobsCards, containerView's children and the paging offset start, and their index
 * arithmetic relies on jobsCards.size() and containerView.getChildCount() staying in step.
 */
package com.sylelor.candidate.events;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.models.Job;
import com.sylelor.candidate.models.JobSearchFilter;
import com.sylelor.candidate.models.JobsSearchWrapper;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.services.GPSLocationTracker;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.DistanceCalculator;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.segment.analytics.Properties;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EventBrowseJobsFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, RetryConnection {

    public static final String TAG = EventBrowseJobsFragment.class.getName() + "_TAG";

    /**
     * Backing list for the card stack: job k sits at child index size-1-k of containerView, so
     * index 0 is the top card. Removals use index size - childCount, which is 0 while the list and
     * the views stay in step.
     */
    private ArrayList<Job> jobsCards = new ArrayList<>();

    private Context context = null;

    /**
     * Root view kept across view re-creation so that onCreateView can hand back the same view,
     * with its cards, instead of fetching again.
     */
    View cardsView;
    /**
     * Pixel sizes set once by prepareCardLayout: buildCardView sizes and offsets each card from
     * CARD_WIDTH, CARD_HIGHT and MARGIN, and the drag handler derives its swipe threshold from
     * SCREEN_CENTER and uses MARGIN as the card's resting position.
     */
    private int SCREEN_CENTER;
    private int screenWidth;
    private int CARD_HIGHT;
    private int CARD_WIDTH;
    private int MARGIN;
    private RelativeLayout containerView;
    private Button jobIfnoDetailsBtn;
    private Button jobDislikeBtn;
    private Button jobLikeBtn;

    private FragmentManager fragmentManager;

    /**
     * Offset of the next page to ask for. It is advanced by pageSize when a request is issued and
     * wound back by pageSize on error. setDetailsAction lowers it by one, and the refresh action
     * resets it to 0.
     */
    private int start = 0;
    private int pageSize = 10;
    /**
     * Supplies the current location that buildCardView uses to pick the nearest job location and
     * the distance label; a new tracker is created on every prepareActionBar call.
     */
    private GPSLocationTracker traker;

    /**
     * False while a like or dislike animation is running; onClick ignores all three action buttons
     * until the animation's end listener sets it back.
     */
    private boolean active = true;
    private LinearLayout actionsLayout;
    private TextView noMoreJobs;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;
    @Inject
    PhotosManager mPhotosManager;

    /**
     * in and out are 300 ms and 400 ms fades; animScale is the press animation that onTouch plays
     * on the action buttons.
     */
    Animation animScale, in, out;
    User user;


    @Inject
    CoreApisExecutor mCoreApisExecutor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView, which uses mCoreApisExecutor,
        // mPhotosManager and mMessagesCountUpdateManager straight away.
        ApplicationDependencyInjector.inject(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // First creation. prepareActionBar must run before cards are built because buildCardView
        // reads traker, and initView must run before prepareCardLayout sizes actionsLayout and
        // before the search result touches noMoreJobs, actionsLayout and containerView.
        if (cardsView == null) {
            setHasOptionsMenu(true);
            cardsView = inflater.inflate(R.layout.fragment_browse_jobs, container, false);
            user = SylelorSharedPreferences.getUserData("sylelor-user", null);

            in = new AlphaAnimation(0.0f, 1.0f);
            in.setDuration(300);

            out = new AlphaAnimation(1.0f, 0.0f);
            out.setDuration(400);
            animScale = AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_button);

            prepareActionBar();

            initView(cardsView);

            prepareCardLayout();

            requestJobs();

            mMessagesCountUpdateManager.getUnseenJobsCount();

        } else {
            // Returning from the back stack: a view can have only one parent, so the cached root
            // is detached from its old container before it is returned; the cards and jobsCards
            // are kept as they were.
            if (cardsView.getParent() != null) {
                ((ViewGroup) cardsView.getParent()).removeView(cardsView);
            }
            prepareActionBar();
        }
        return cardsView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Makes the host activity rebuild its options menu, so onCreateOptionsMenu adds this
            // fragment's menu again.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The casts assume the host is an AppCompatActivity that has a support action bar; a null
        // action bar would throw here.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        }

    }

    /**
     * Worked example for a 1080x1920 screen at density 3: 10 dp is 30 px, 80 dp is 240 px and 215
     * dp is 645 px. The card height starts at 1920-645-30 = 1245, the width is 1080-60 = 1020, and
     * the height is then clamped to 1020.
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

        float unit80dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, r.getDisplayMetrics());

        int actionBarHight = 215;

        // The 215 dp amount is converted to pixels and subtracted from the screen height together
        // with one 10 dp margin.
        int actionBar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, actionBarHight, r.getDisplayMetrics());

        CARD_HIGHT = screenHight - actionBar - (int) unit10dp;

        CARD_WIDTH = screenWidth - (int) (unit10dp * 2);

        // keep the card no taller than it is wide
        if (CARD_HIGHT > CARD_WIDTH) {
            CARD_HIGHT = CARD_WIDTH;
        }

        // actionsLayout comes from initView, so this method must run after it.
        ViewGroup.LayoutParams actionLayoutParam = actionsLayout.getLayoutParams();

        MARGIN = (int) unit10dp;

        // The actions area takes the height left under the card: 1920-1020-240-60 = 600 px in the
        // example above.
        actionLayoutParam.height = screenHight - CARD_HIGHT - (int) unit80dp - 2 * MARGIN;
        // Half the screen width, 540 px in the example; each card's touch listener uses a third of
        // it, 180 px, as the swipe threshold.
        SCREEN_CENTER = screenWidth / 2;


        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "###########  total screen hight = " + screenHight + "\n" +
                    "###########  total screen width = " + screenWidth + "\n" +
                    "###########  total screen densityDpi = " + metrics.densityDpi + "\n" +
                    "###########  actions layout hight = " + actionLayoutParam.height + "\n" +
                    "###########  unit10dp = " + unit10dp + "\n" +
                    "###########  card hight = " + CARD_HIGHT + "\n" +
                    "###########  card width = " + CARD_WIDTH
            );
        }
    }

    /**
     * Turns off the custom action-bar view and creates a fresh GPS tracker for the current
     * activity; both branches of onCreateView call it.
     */
    private void prepareActionBar() {
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(false);
            }
        }

        traker = new GPSLocationTracker(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Adds menu_main's items; onOptionsItemSelected acts only on action_search.
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            openJobFilterFragment();
        }
        // Returns true for every item, so selections this fragment does not act on are still
        // reported as handled.
        return true;
    }

    /**
     * Swaps the container's content for the search cards screen and puts the change on the back
     * stack. This relies on fragmentManager having been set in onAttach; on return, onCreateView
     * reuses the cached cardsView.
     */
    private void openJobFilterFragment() {

        EventJobsSearchCardsFragment eventJobsSearchCardsFragment = new EventJobsSearchCardsFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.container, eventJobsSearchCardsFragment)
                .addToBackStack(EventJobsSearchCardsFragment.class.toString())
                .commit();


    }

    /**
     * Requests one page of jobs with source "event" and the current event's code as the only
     * category.
     */
    private void requestJobs() {
        JobSearchFilter jobSearchFilter = new JobSearchFilter();
        jobSearchFilter.setStart(start);
        jobSearchFilter.setSize(pageSize);
        jobSearchFilter.setSource("event");

        ArrayList<String> categories = new ArrayList<>();
        categories.add(Constants.event.getEventCode());
        jobSearchFilter.setCategories(categories);


        // The callback hands a successful page to setJobsSearchResult. On error it subtracts
        // pageSize, undoing the advance made below, so a retry asks for the same offset.
        mCoreApisExecutor.jobsSearch(jobSearchFilter, new ApiCallback<JobsSearchWrapper, ApiError>() {

            @Override
            public void onSuccess(JobsSearchWrapper result) {
                setJobsSearchResult(result.getJobs());
            }

            @Override
            public void onError(ApiError error) {
                start -= pageSize;
            }
        });

        // start moves forward as soon as the call is issued. Example: a request at offset 0 leaves
        // start at 10, and a failure puts it back to 0.
        start += pageSize;
    }

    // loads the next page once only three cards are left
    private void requestNewJobs() {

        // The test is equality, so the next page is requested once, as a removal brings the count
        // down to three, and not on later removals.
        if (jobsCards.size() == 3) {

            JobSearchFilter jobSearchFilter = new JobSearchFilter();
            jobSearchFilter.setStart(start);
            jobSearchFilter.setSize(pageSize);
            jobSearchFilter.setSource("event");

            ArrayList<String> categories = new ArrayList<>();
            categories.add(Constants.event.getEventCode());
            jobSearchFilter.setCategories(categories);
            mCoreApisExecutor.jobsSearch(jobSearchFilter, new ApiCallback<JobsSearchWrapper, ApiError>() {

                @Override
                public void onSuccess(JobsSearchWrapper result) {
                    setJobsSearchResult(result.getJobs());
                }

                @Override
                public void onError(ApiError error) {
                    start -= pageSize;
                }
            });

            start = start + pageSize;
        }
    }

    /**
     * There are three outcomes. An empty first page shows the plain noMoreJobs label. An empty
     * later page shows the label with a refresh icon that restarts paging. A non-empty page is
     * appended and built. In both empty cases the actions are hidden only when no cards remain.
     */
    public void setJobsSearchResult(ArrayList<Job> mJobsModelList) {
        if ((start == 0) && (mJobsModelList == null || mJobsModelList.size() == 0)) {
            noMoreJobs.setVisibility(View.VISIBLE);
            if (jobsCards.isEmpty()) {
                actionsLayout.setVisibility(View.INVISIBLE);
            }
        } else if (mJobsModelList == null || mJobsModelList.size() == 0) {
            noMoreJobs.setVisibility(View.VISIBLE);
            noMoreJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_refresh, 0, 0);
            // The refresh tap resets paging to the first page of ten and requests it again.
            noMoreJobs.setOnClickListener(v -> {
                start = 0;
                pageSize = 10;
                requestJobs();
            });
            if (jobsCards.isEmpty()) {
                actionsLayout.setVisibility(View.INVISIBLE);
            }

        } else {
            // Jobs are appended before buildView because buildCardView reads each job from
            // jobsCards by index, not from the page list.
            jobsCards.addAll(mJobsModelList);
            actionsLayout.setVisibility(View.VISIBLE);
            buildView(mJobsModelList);

        }
    }

    @Override
    public void onAttach(Context context) {
        // The application context is kept for the layout inflater in buildCardView, and the
        // activity's fragment manager is used for the filter screen and the details dialog.
        this.context = context.getApplicationContext();
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Binds the card container and the action views. Each action button gets both listeners:
     * onTouch plays the press animation and returns false, so onClick still runs.
     */
    private void initView(View v) {

        containerView = (RelativeLayout) v.findViewById(R.id.jobsCardsContainer);
        jobIfnoDetailsBtn = (Button) v.findViewById(R.id.jobInfoDetailsBtn);
        jobIfnoDetailsBtn.setOnClickListener(this);
        jobIfnoDetailsBtn.setOnTouchListener(this);

        jobDislikeBtn = (Button) v.findViewById(R.id.jobDislikeBtn);
        jobDislikeBtn.setOnClickListener(this);
        jobDislikeBtn.setOnTouchListener(this);

        jobLikeBtn = (Button) v.findViewById(R.id.jobLikeBtn);
        jobLikeBtn.setOnClickListener(this);
        jobLikeBtn.setOnTouchListener(this);
        actionsLayout = (LinearLayout) v.findViewById(R.id.actionsLayout);
        noMoreJobs = (TextView) v.findViewById(R.id.noMoreJobs);
    }

    private void buildView(ArrayList<Job> mJobs) {

        // Existing cards are cleared only when start is 0 at this point.
        if (start == 0) {
            containerView.removeAllViews();
        }

        // The loop walks the new page backwards and inserts each card at child index 0, under all
        // cards added earlier. Example: with 3 jobs left and 10 appended (size 13), i=9 builds job
        // 3 first, and i=0 builds job 12 last, at the very bottom.
        for (int i = mJobs.size() - 1; i >= 0; i--) {
            if (getActivity() != null) {
                RelativeLayout card = buildCardView(jobsCards.size() - i - 1);
                containerView.addView(card, 0);
            }
        }
    }

    /**
     * Inflates and fills the card for jobsCards[i] and attaches its tap and drag handling; the
     * caller adds it to containerView.
     */
    private RelativeLayout buildCardView(final int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View cardView = inflater.inflate(R.layout.job_card_item, containerView, false);


        final RelativeLayout card = cardView.findViewById(R.id.jobCardItem);
        final ImageView jobBackground = cardView.findViewById(R.id.jobBackgroundImage);
        final ImageView jobBrandImage = cardView.findViewById(R.id.jobProfileImage);

        final ImageView dot1 = cardView.findViewById(R.id.dot1);
        final ImageView dot2 = cardView.findViewById(R.id.dot2);

        final TextView jobBrandName = cardView.findViewById(R.id.jobBrandName);
        final TextView jobPositionName = cardView.findViewById(R.id.jobPositionName);
        final TextView jobFirstHecs = cardView.findViewById(R.id.jobFirstHecs);
        final TextView jobFirstCuisine = cardView.findViewById(R.id.jobFirstCuissine);
        final TextView jobNumberOfLocations = cardView.findViewById(R.id.jobNumberOfLocations);
        final TextView jobCityState = cardView.findViewById(R.id.jobCityState);

        final LinearLayout bottomImages = cardView.findViewById(R.id.bottomImages);

        final TextView like = cardView.findViewById(R.id.cardLike);
        final TextView dislike = cardView.findViewById(R.id.cardDislike);
        Button jobDistance = cardView.findViewById(R.id.jobDistance);

        // Every card gets the same fixed size and sits MARGIN pixels from the container's top-left
        // corner, which is the position the drag handler returns it to.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                CARD_WIDTH, CARD_HIGHT);
        lp.leftMargin = MARGIN;
        lp.topMargin = MARGIN;
        card.setLayoutParams(lp);

        card.setTag(i);

        // The background image is rounded only on its top corners with radius 15, the brand image
        // on all corners with radius 10, and each has its own default drawable.
        mPhotosManager.loadPhoto(jobsCards.get(i).getBrandMedia().getBackgroundImageHref(), jobBackground
                , R.drawable.default_card_image, new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.TOP));

        mPhotosManager.loadPhoto(jobsCards.get(i).getBrandMedia().getProfileImageHref(), jobBrandImage
                , R.drawable.default_brand_image, new RoundedCornersTransformation(10, 0));


        jobBrandName.setText(jobsCards.get(i).getBrand().getName());

        // An alias position, when present, replaces the position's name.
        if (!TextUtils.isEmpty(jobsCards.get(i).getAliasPosition())) {
            jobPositionName.setText(jobsCards.get(i).getAliasPosition());
        } else {
            jobPositionName.setText(jobsCards.get(i).getPosition().getName());
        }


        // Only the first hecs and the first cuisine entry are shown; when one is missing its text
        // is cleared and the dot next to it is removed from the layout.
        if (!(jobsCards.get(i).getHecs() == null || jobsCards.get(i).getHecs().length <= 0)) {
            jobFirstHecs.setText(jobsCards.get(i).getHecs()[0]);
        } else {
            jobFirstHecs.setText("");
            dot1.setVisibility(View.GONE);
        }


        if (!(jobsCards.get(i).getCuisines() == null || jobsCards.get(i).getCuisines().length <= 0)) {
            jobFirstCuisine.setText(jobsCards.get(i).getCuisines()[0]);
        } else {
            jobFirstCuisine.setText("");
            dot2.setVisibility(View.GONE);
        }


        if (!(jobsCards.get(i).getLocations() == null || jobsCards.get(i).getLocations().length <= 0)) {
            Location curLocation = traker.getLocation();
            // The nearest location is chosen against the tracker's current location, which may be
            // null, and its index is used for the city, state and distance below.
            int nearestLocationIndex = DistanceCalculator.getNearestLocation(jobsCards.get(i).getLocations(), curLocation);
            // Singular label for a single location, e.g. "1 Location", and plural otherwise, e.g.
            // "3 Locations".
            if (jobsCards.get(i).getLocations().length == 1) {
                jobNumberOfLocations.setText(jobsCards.get(i).getLocations().length + " " + "Location");
            } else {
                jobNumberOfLocations.setText(jobsCards.get(i).getLocations().length + " Locations");
            }


            // The city/state text is set only when both values are non-null. It then shows "City,
            // State", or whichever part is non-empty, or nothing.
            if (!(jobsCards.get(i).getLocations()[nearestLocationIndex].getCity() == null || jobsCards.get(i).getLocations()[nearestLocationIndex].getState() == null)) {
                if (!(TextUtils.isEmpty(jobsCards.get(i).getLocations()[nearestLocationIndex].getCity())
                        || TextUtils.isEmpty(jobsCards.get(i).getLocations()[nearestLocationIndex].getState()))) {
                    jobCityState.setText(jobsCards.get(i).getLocations()[nearestLocationIndex].getCity() + ", " + jobsCards.get(i).getLocations()[nearestLocationIndex].getState());
                } else if (!TextUtils.isEmpty(jobsCards.get(i).getLocations()[nearestLocationIndex].getCity())) {
                    jobCityState.setText(jobsCards.get(i).getLocations()[nearestLocationIndex].getCity());
                } else if (!TextUtils.isEmpty(jobsCards.get(i).getLocations()[nearestLocationIndex].getState())) {
                    jobCityState.setText(jobsCards.get(i).getLocations()[nearestLocationIndex].getState());
                } else {
                    jobCityState.setText("");
                }
            }

            if (curLocation != null) {
                double distance = DistanceCalculator.getDistance(curLocation.getLatitude(), curLocation.getLongitude()
                        , jobsCards.get(i).getLocations()[nearestLocationIndex].getLatitude(), jobsCards.get(i).getLocations()[nearestLocationIndex].getLongitude());
                // "#.#" keeps at most one decimal and drops a trailing zero: 12.34 becomes "12.3"
                // and 3.0 becomes "3". Distances above 99 are shown as "99+" instead.
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                if (distance > 99) {
                    jobDistance.setVisibility(View.VISIBLE);
                    jobDistance.setText("99+ " + "" + getString(R.string.mile));
                } else {
                    jobDistance.setText(decimalFormat.format(distance) + " " + getString(R.string.mile));
                }
            } else {
                // Without a current location the distance button is removed from the layout.
                jobDistance.setVisibility(View.GONE);
            }


        } else {
            // Jobs without locations blank the location texts and hide the second dot and the
            // distance, keeping their space.
            dot2.setVisibility(View.INVISIBLE);
            jobCityState.setText("");
            jobNumberOfLocations.setText("");
            jobDistance.setVisibility(View.INVISIBLE);
        }


        // The last job in the list is the bottom card, so its bottomImages strip is hidden; the
        // second to last hides only v2. The same rules are applied again while dragging and after
        // a snap-back.
        if (i == jobsCards.size() - 1) {
            bottomImages.setVisibility(View.INVISIBLE);
        }

        if (i == jobsCards.size() - 2) {
            bottomImages.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
        }


        final View finalCardView1 = cardView;
        // A tap disables the card and two action buttons so details cannot be opened twice;
        // setDetailsAction enables them again.
        cardView.setOnClickListener(v -> {
            finalCardView1.setEnabled(false);
            jobIfnoDetailsBtn.setEnabled(false);
            jobLikeBtn.setEnabled(false);
            like.setVisibility(View.INVISIBLE);
            dislike.setVisibility(View.INVISIBLE);
            like.setVisibility(View.GONE);
            dislike.setVisibility(View.GONE);
            openJobInfoDetails();
        });

        // drag handling: short tap opens details, a swipe past the threshold removes the card
        cardView.setOnTouchListener(new View.OnTouchListener() {
            // Drag state is kept per card, since each card gets its own listener instance.
            private int xAxisCoordinate;
            private int yAxisCoordinate;
            private int initX;
            private int initY;
            // One sixth of the screen width: 180 px on a 1080 px wide screen.
            private int thresholdAdd = SCREEN_CENTER / 3;
            boolean inMove = false;
            boolean animationStart = false;
            // A touch shorter than this that never crossed the threshold counts as a tap.
            private static final int MAX_CLICK_DURATION = 500;
            private long startClickTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the top card, the last child, reacts; touches on cards beneath are consumed
                // without effect because the method returns true.
                if (containerView.indexOfChild(card) == jobsCards.size() - 1) {
                    if (i == jobsCards.size() - 1) {
                        bottomImages.setVisibility(View.INVISIBLE);
                    }

                    if (i == jobsCards.size() - 2) {
                        bottomImages.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
                    }

                    // Raw screen coordinates are used so that the offsets stay correct while the
                    // card itself moves under the finger.
                    xAxisCoordinate = (int) event.getRawX();
                    yAxisCoordinate = (int) event.getRawY();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            inMove = false;

                            initX = xAxisCoordinate;
                            initY = yAxisCoordinate;

                            bottomImages.setVisibility(View.INVISIBLE);

                            startClickTime = Calendar.getInstance().getTimeInMillis();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            bottomImages.setVisibility(View.INVISIBLE);

                            xAxisCoordinate = (int) event.getRawX();
                            yAxisCoordinate = (int) event.getRawY();

                            // The card follows the finger, offset from its resting position at
                            // MARGIN.
                            card.setX(MARGIN + (xAxisCoordinate - initX));

                            card.setY(MARGIN + (yAxisCoordinate - initY));
                            card.requestLayout();

                            // Integer division tilts the card one degree for each 70 px of
                            // horizontal travel, against the direction of the drag: 140 px to the
                            // right gives -2 degrees.
                            card.setRotation((initX - xAxisCoordinate) / 70);


                            // A drag right past the threshold marks the gesture as a swipe. A drag
                            // left past it does the same. Inside the threshold both labels are
                            // cleared and the gesture counts as a possible tap again.
                            if ((initX - xAxisCoordinate < 0) &&
                                    (Math.abs(initX - xAxisCoordinate) >= thresholdAdd)) {

                                if ((like.getVisibility() == View.INVISIBLE) && !animationStart) {
                                    dislike.clearAnimation();
                                    dislike.setVisibility(View.INVISIBLE);
                                }
                                inMove = true;
                            } else if ((initX - xAxisCoordinate > 0) &&
                                    (initX - xAxisCoordinate >= thresholdAdd)) {

                                if ((dislike.getVisibility() == View.INVISIBLE) && !animationStart) {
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

                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:

                            xAxisCoordinate = (int) event.getRawX();
                            yAxisCoordinate = (int) event.getRawY();
                            // On release or cancel the gesture becomes a tap, a right swipe
                            // (like), a left swipe (dislike) or a snap-back.
                            long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                            like.setVisibility(View.INVISIBLE);
                            dislike.setVisibility(View.INVISIBLE);


                            // A tap puts the card back at rest and calls performClick, which runs
                            // the card's click listener to open details; this is needed because
                            // this listener consumes every touch event.
                            if (clickDuration < MAX_CLICK_DURATION && !inMove) {
                                v.setX(MARGIN);
                                v.setY(MARGIN);
                                v.setRotation(0);
                                v.performClick();
                            } else {
                                if ((initX - xAxisCoordinate < 0) &&
                                        (Math.abs(initX - xAxisCoordinate) >= thresholdAdd)) {

                                    // With the list and children in step, index is 0, the top job.
                                    // Example: 5 jobs and 5 children give index 0, which is below
                                    // the size, so the swipe goes through.
                                    int index = jobsCards.size() - containerView.getChildCount();
                                    if (index < jobsCards.size()) {
                                        // The like animation is played, the swipe is tracked, then
                                        // the job and its view are removed and the next page may
                                        // be requested.
                                        card.startAnimation(likeAnimation(i, true));
                                        eventSwipesTrak();

                                        jobsCards.remove(index);
                                        containerView.removeView(card);
                                        requestNewJobs();
                                    }

                                } else if ((initX - xAxisCoordinate > 0) &&
                                        (initX - xAxisCoordinate >= thresholdAdd)) {

                                    int index = jobsCards.size() - containerView.getChildCount();
                                    if (index < jobsCards.size()) {
                                        // Mirror of the right swipe, using the dislike animation.
                                        card.startAnimation(dislikeAnimation(i, true));
                                        eventSwipesTrak();

                                        jobsCards.remove(index);
                                        containerView.removeView(card);
                                        requestNewJobs();
                                    }
                                } else {
                                    // Below the threshold the card snaps back to rest and bounces
                                    // in from 30 px lower over 500 ms.
                                    v.setX(MARGIN);
                                    v.setY(MARGIN);
                                    v.setRotation(0);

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
                                            // After the bounce the strip under the card is shown
                                            // again, using the same hiding rules and also hiding
                                            // it when only one job remains.
                                            bottomImages.setVisibility(View.VISIBLE);

                                            if (i == jobsCards.size() - 1 || jobsCards.size() == 1) {
                                                bottomImages.setVisibility(View.INVISIBLE);
                                            }

                                            if (i == jobsCards.size() - 2) {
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

                                // Once the last card is gone, the refresh label is shown and the
                                // actions are hidden; tapping the label restarts paging from
                                // offset 0.
                                if (jobsCards.isEmpty()) {
                                    noMoreJobs.setVisibility(View.VISIBLE);
                                    noMoreJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_refresh, 0, 0);
                                    noMoreJobs.setOnClickListener(v12 -> {
                                        start = 0;
                                        pageSize = 10;
                                        requestJobs();
                                    });

                                    actionsLayout.setVisibility(View.INVISIBLE);
                                }

                                if (i == jobsCards.size() - 1)
                                    bottomImages.setVisibility(View.INVISIBLE);
                                if (i == jobsCards.size() - 2) {
                                    bottomImages.findViewById(R.id.v2).setVisibility(View.INVISIBLE);
                                }
                                card.requestLayout();
                            }
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }

            // Plays the fade-in on the given label and keeps animationStart true while it runs,
            // which the move handling checks before clearing a label.
            private void setVisibil(TextView like2) {

                like2.startAnimation(in);
                in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animationStart = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationStart = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        return card;
    }

    @Override
    public void onClick(View v) {
        // Button clicks are ignored while a like or dislike animation is running.
        if (active) {
            int cardIndex;
            View lastChild;
            LinearLayout bottomImages;

            // The top card's child index is size-1 when the list and children are in step; an
            // empty list returns before any view is looked up.
            cardIndex = jobsCards.size() - 1;
            if (cardIndex < 0) return;
            lastChild = containerView.getChildAt(cardIndex);
            bottomImages = lastChild.findViewById(R.id.bottomImages);

            switch (v.getId()) {
                case R.id.jobInfoDetailsBtn:
                    jobIfnoDetailsBtn.setEnabled(false);
                    jobLikeBtn.setEnabled(false);
                    lastChild.setEnabled(false);
                    openJobInfoDetails();
                    break;
                // The like button opens details the same way as the info button; the result of
                // that screen arrives through setDetailsAction.
                case R.id.jobLikeBtn:
                    jobIfnoDetailsBtn.setEnabled(false);
                    jobLikeBtn.setEnabled(false);
                    lastChild.setEnabled(false);
                    openJobInfoDetails();

                    break;
                case R.id.jobDislikeBtn:

                    bottomImages.setVisibility(View.INVISIBLE);

                    // The top card animates out from a small offset over 250 ms and its view is
                    // removed right away.
                    lastChild.startAnimation(dislikeAnimation(cardIndex, false));
                    containerView.removeViewAt(cardIndex);

                    eventSwipesTrak();

                    // Index 0 of jobsCards is the top card's job, so it is the one dropped.
                    jobsCards.remove(0);
                    requestNewJobs();

                    if (jobsCards.isEmpty()) {
                        noMoreJobs.setVisibility(View.VISIBLE);
                        noMoreJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_refresh, 0, 0);
                        noMoreJobs.setOnClickListener(v1 -> {
                            start = 0;
                            pageSize = 10;
                            requestJobs();
                        });

                        actionsLayout.setVisibility(View.INVISIBLE);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends an "Event_swipes" analytics view with the current event and promo codes, only while
     * the fragment has an activity.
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
     * Builds the exit animation toward the right edge. A swipe starts from the card's current
     * place and runs for 400 ms. A button or details action starts 40 px left and 3*i+20 px down
     * and runs for 250 ms. Example: i=4 moves y from 32 to -68. While it runs, active is false.
     */
    private TranslateAnimation likeAnimation(final int i, boolean isSwipe) {
        float yFrom = 0;
        float xFrom = 0;
        int duration = 400;
        if (!isSwipe) {
            xFrom = -40;
            yFrom = 3 * i + 20;
            duration = 250;
        }

        TranslateAnimation anim = new TranslateAnimation(xFrom, screenWidth - 80, yFrom, yFrom - 100);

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
     * Mirror of likeAnimation: it ends at the left edge, starts 40 px to the right when not a
     * swipe, and ends 100 px lower instead of higher.
     */
    private TranslateAnimation dislikeAnimation(final int i, boolean isSwipe) {
        float yFrom = 0;
        float xFrom = 0;
        int duration = 400;
        if (!isSwipe) {
            xFrom = 40;
            yFrom = 3 * i + 20;
            duration = 250;
        }
        TranslateAnimation anim = new TranslateAnimation(xFrom, -(screenWidth - 80), yFrom, yFrom + 100);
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
     * Result from the details dialog. The buttons and the top card are enabled again. When action
     * is 1 the top card is removed with the like animation and start is lowered by one; other
     * values only restore the controls.
     */
    public void setDetailsAction(int action) {
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "enterd details result");
        }
        jobIfnoDetailsBtn.setEnabled(true);
        jobLikeBtn.setEnabled(true);
        // index is normally 0 and i is childCount-1, the top card: 6 jobs and 6 children give
        // index 0 and i 5.
        int index = jobsCards.size() - containerView.getChildCount();
        int i = jobsCards.size() - 1 - index;
        View lastChild = containerView.getChildAt(i);
        lastChild.setEnabled(true);


        if (action == 1) {
            start--;
            if (index < jobsCards.size()) {
                LinearLayout bottomImages = lastChild.findViewById(R.id.bottomImages);
                bottomImages.setVisibility(View.INVISIBLE);
                lastChild.startAnimation(likeAnimation(i, false));
                containerView.removeViewAt(i);
                jobsCards.remove(index);
                requestNewJobs();
                // After the removal the next card down becomes the top, so its strip is updated
                // below.
                if (i > 0) {
                    lastChild = containerView.getChildAt(i - 1);
                }
            }
        }

        LinearLayout bottomImagesLayout = (LinearLayout) lastChild.findViewById(R.id.bottomImages);
        bottomImagesLayout.setVisibility(View.VISIBLE);

        // The strip is hidden when one job remains, and only v2 is hidden when two remain.
        if (jobsCards.size() == 1) {
            bottomImagesLayout.setVisibility(View.INVISIBLE);
        }

        if (jobsCards.size() == 2) {
            View v2 = bottomImagesLayout.findViewById(R.id.v2);
            bottomImagesLayout.setVisibility(View.VISIBLE);
            v2.setVisibility(View.INVISIBLE);
        }

        if (jobsCards.isEmpty()) {
            noMoreJobs.setVisibility(View.VISIBLE);
            noMoreJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_refresh, 0, 0);
            noMoreJobs.setOnClickListener(v -> {
                start = 0;
                pageSize = 10;
                requestJobs();
            });

            actionsLayout.setVisibility(View.INVISIBLE);
        }

        // Refreshes the unseen jobs count after the dialog's result is handled.
        mMessagesCountUpdateManager.getUnseenJobsCount();
    }

    /**
     * Opens details for the top card's job, at index size - childCount.
     */
    public void openJobInfoDetails() {
        int index = jobsCards.size() - containerView.getChildCount();
        if (Constants.DEBUG_MODE_ENABLED) {
            Log.d(Constants.APPLICATION_LOG_TAG, "Card index= " + index + ", id=" + jobsCards.get(index).getId());
        }

        String fragmentTag = EventJobInfoDetailsFragmentDialog.class.toString();
        // If the back stack already has an entry with this name, it is popped back to and kept; a
        // new dialog is created and shown only when nothing was popped.
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(fragmentTag, 0);
        if (!fragmentPopped) {
            EventJobInfoDetailsFragmentDialog jobInfoFragmentDialog = new EventJobInfoDetailsFragmentDialog();
            jobInfoFragmentDialog.setData(this, jobsCards.get(index).getId());
            if (getActivity() != null) {
                jobInfoFragmentDialog.show(getActivity().getSupportFragmentManager(), EventJobInfoDetailsFragmentDialog.class.toString());
            }
        }
    }

    /**
     * Plays the press animation on the touched action button and clears it on the other two;
     * returning false lets onClick handle the tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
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
        return false;
    }

    @Override
    public void retryRequest() {
        requestJobs();
    }

}
