/*
 * Binds a list of jobs to a RecyclerView. A job whose id is -1 becomes a loading footer, and
 * binding it asks the owning fragment for the next page. Every other job becomes a three-page
 * ViewPager (like page, job card, dislike page) that opens on the middle card. Swiping to the like
 * page sends a draft application; swiping to the dislike page records the job as passed and logs
 * analytics. After a 300 ms delay, both paths ask the owning BrowseJobsRecyclerListFragment or
 * SearchJobsListFragmentDialog to drop that job by id. Tapping the card opens a details dialog,
 * limited to one tap per second.
 */
package com.sylelor.candidate.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylelor.candidate.R;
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
import com.sylelor.candidate.services.GPSLocationTracker;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.DistanceCalculator;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.views.ItemsPagerAdapter;
import com.segment.analytics.Properties;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BrowseJobRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is held by reference; getItemCount, getItemViewType and onBindViewHolder
     * all index into it, so removals made through the owning fragment show up here.
     */
    private ArrayList<Job> jobs;
    private Activity activity;
    private Fragment fragment;
    /**
     * Set in onCreateViewHolder and reused in onBindViewHolder as the inflation parent for the
     * page layouts; it is null until the first holder is created.
     */
    private ViewGroup parent;
    private final GPSLocationTracker tracker;
    /**
     * One timestamp shared by every card, so the one-second tap guard applies across all cards,
     * not to each card separately.
     */
    private long mLastClickTime = 0;
    /**
     * True only for an adapter built while the stored "first-item" flag was unset; it is cleared
     * once the hint has been shown.
     */
    private boolean isFirstCard;

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;
    @Inject
    PhotosManager mPhotosManager;
    @Inject
    PassedJobsManager mPassedJobsManager;

    BrowseJobRecyclerViewAdapter(Activity activity, ArrayList<Job> items, Fragment fragment) {
        this.activity = activity;
        this.jobs = items;
        this.fragment = fragment;
        // This must run before any binding, because onBindViewHolder and the swipe callbacks use
        // the injected managers directly.
        ApplicationDependencyInjector.inject(activity.getApplicationContext(), this);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inScaled = true;

        // The tracker is created once per adapter; every bind calls getLocation again for the
        // current position.
        tracker = new GPSLocationTracker(activity);
        tracker.getLocation();

        // the hint dialog is shown only for the first card liked after install
        if (!SylelorSharedPreferences.getUserFirestTime("first-item", false)) {
            // The flag is saved when the adapter is built, not on a like, so only this adapter
            // instance can ever show the hint.
            SylelorSharedPreferences.putUserFirestTime("first-item", true);
            isFirstCard = true;
        } else {
            isFirstCard = false;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.browse_job_listitem_pager, parent, false);
        // View type 0 comes from getItemViewType for a job id of -1 and selects the footer layout.
        if (viewType == 0) {
            View root = layoutInflater.inflate(R.layout.list_item_loading_more_footer, parent, false);
            return new LoadMoreResult(root);
        } else {
            return new BrowseJobViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The job is read before the type check, so footer rows must also have an entry in the
        // list, the placeholder with id -1.
        final Job job = jobs.get(position);
        if (holder instanceof BrowseJobViewHolder) {
            final BrowseJobViewHolder browseJobViewHolder = (BrowseJobViewHolder) holder;

            // The like, dislike and card views are inflated again on every bind, so a recycled
            // holder gets new pages and does not reuse the previous job's views.
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View likeView = inflater.inflate(R.layout.browse_job_listitem_like, parent, false);
            View dislikeView = inflater.inflate(R.layout.browse_job_listitem_dislike, parent, false);

            ItemsPagerAdapter pagerAdapter;
            browseJobViewHolder.pager.setCurrentItem(1, false);
            View jobView = inflater.inflate(R.layout.browse_job_card_list_item, parent, false);

            final ImageView backgroundImage = jobView.findViewById(R.id.jobBackgroundImage);
            final ImageView profileImage = jobView.findViewById(R.id.jobProfileImage);
            ImageView dot1 = jobView.findViewById(R.id.dot1);
            ImageView dot2 = jobView.findViewById(R.id.dot2);
            final TextView brandName = jobView.findViewById(R.id.jobBrandName);
            final TextView positionName = jobView.findViewById(R.id.jobPositionName);
            final TextView firstHecs = jobView.findViewById(R.id.jobFirstHecs);
            final TextView firstCuisine = jobView.findViewById(R.id.jobFirstCuissine);
            final TextView cityState = jobView.findViewById(R.id.jobCityState);
            final Button button = jobView.findViewById(R.id.jobDistance);
            // The background gets radius 15 on the top corners only, and the brand profile image
            // gets radius 10 on all corners; each has its own fallback drawable.
            mPhotosManager.loadPhoto(job.getBrandMedia().getBackgroundImageHref(), backgroundImage, R.drawable.default_card_image,
                    new RoundedCornersTransformation(15, 0,
                            RoundedCornersTransformation.CornerType.TOP));
            mPhotosManager.loadPhoto(job.getBrandMedia().getProfileImageHref(), profileImage, R.drawable.default_brand_image,
                    new RoundedCornersTransformation(10, 0));

            brandName.setText(job.getBrand().getName());
            // The alias is preferred when it is neither null nor empty; otherwise the position's
            // own name is shown.
            if (!TextUtils.isEmpty(job.getAliasPosition())) {
                positionName.setText(job.getAliasPosition());
            } else {
                positionName.setText(job.getPosition().getName());
            }

            // Only the first entry is shown, and its dot separator is hidden when the array is
            // null or empty; cuisines below follow the same rule.
            if (job.getHecs() != null && job.getHecs().length > 0) {
                firstHecs.setText(job.getHecs()[0]);
                dot1.setVisibility(View.VISIBLE);
            } else {
                firstHecs.setText("");
                dot1.setVisibility(View.GONE);
            }
            if (job.getCuisines() != null && job.getCuisines().length > 0) {
                firstCuisine.setText(job.getCuisines()[0]);
                dot2.setVisibility(View.VISIBLE);
            } else {
                firstCuisine.setText("");
                dot2.setVisibility(View.GONE);
            }
            if (job.getLocations() != null && job.getLocations().length > 0) {
                final Location lastLocation = tracker.getLocation();
                // The city of the nearest location is shown even when no device location is known;
                // in that case only the distance button is hidden.
                final int nearestLocation = DistanceCalculator.getNearestLocation(job.getLocations(), lastLocation);
                cityState.setText(job.getLocations()[nearestLocation].getCity());
                button.setVisibility(View.VISIBLE);
                if (lastLocation != null) {
                    final double distance = DistanceCalculator.getDistance(lastLocation.getLatitude(), lastLocation.getLongitude(),
                            job.getLocations()[nearestLocation].getLatitude(), job.getLocations()[nearestLocation].getLongitude());
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    // Distances above 99 read "99+" and the rest use at most one decimal. For
                    // example 12.34 gives "12.3" and 4.0 gives "4", each followed by the mile
                    // string.
                    if (distance > 99) {
                        button.setText("99+" + " " + activity.getString(R.string.mile));
                    } else {
                        button.setText(decimalFormat.format(distance) + " " + activity.getString(R.string.mile));
                    }
                } else {
                    button.setVisibility(View.GONE);
                }

            } else {
                // With no locations, dot2 is set to INVISIBLE, which replaces whatever visibility
                // the cuisine branch above gave it.
                dot2.setVisibility(View.INVISIBLE);
                cityState.setText("");
                button.setVisibility(View.GONE);
            }

            // The order of these pages fixes the page indices tested in onPageSelected: 0 is like,
            // 1 is the card and 2 is dislike.
            Vector<View> pages = new Vector<>();
            pages.add(likeView);
            pages.add(jobView);
            pages.add(dislikeView);

            jobView.setOnClickListener(v -> {
                // Taps less than 1000 ms apart are dropped. For example, taps at elapsed 5000 and
                // 5600 keep only the first, while a tap at 6100 is accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                String tag = JobDetailsFragmentDialog.class.toString();

                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                // With flags 0, the back stack is popped down to an entry that has this tag; when
                // that succeeds, no new dialog is created.
                boolean fragmentPopped = appCompatActivity.getSupportFragmentManager().popBackStackImmediate(tag, 0);

                if (!fragmentPopped) {
                    JobDetailsFragmentDialog jobDetailsFragmentDialog = new JobDetailsFragmentDialog();
                    // The dialog gets the owning fragment, the job id and the brand id.
                    jobDetailsFragmentDialog.setData(this.fragment, job.getId(), job.getBrand().getId());
                    jobDetailsFragmentDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(),
                            JobDetailsFragmentDialog.class.toString());
                }

            });

            pagerAdapter = new ItemsPagerAdapter(activity, pages);
            browseJobViewHolder.pager.setAdapter(pagerAdapter);
            browseJobViewHolder.pager.bringToFront();
            // Called again after the adapter is set, so a recycled pager that was left on the like
            // or dislike page starts on the card, with no animation.
            browseJobViewHolder.pager.setCurrentItem(1, false);
            // Holders are recycled, so without this the listener from a previous job would still
            // fire and act on that earlier job.
            browseJobViewHolder.pager.clearOnPageChangeListeners();
            browseJobViewHolder.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {

                    try {
                        // Page 0 is the like page. Its work is posted with a 300 ms delay on a
                        // Handler for the current thread's looper.
                        if (i == 0) {
                            // like

                            new Handler().postDelayed(() -> {
                                // The job is removed from the list right after the request is
                                // sent, without waiting for its result. Success refreshes the
                                // unseen-jobs count, and an error shows a toast.
                                mCoreApisExecutor.createDraft(job.getId(),
                                        new ApiCallback<JobApplyStatus, ApiError>() {
                                            @Override
                                            public void onSuccess(JobApplyStatus result) {
                                                mMessagesCountUpdateManager.getUnseenJobsCount();
                                            }

                                            @Override
                                            public void onError(ApiError error) {
                                                Toast.makeText(activity, activity.getString(R.string.no_longer_available), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                if (fragment instanceof BrowseJobsRecyclerListFragment) {
                                    ((BrowseJobsRecyclerListFragment) fragment).removeFromList(job.getId());
                                }
                                if (fragment instanceof SearchJobsListFragmentDialog) {
                                    ((SearchJobsListFragmentDialog) fragment).removeFromList(job.getId());
                                }
                                // The hint is shown at most once per adapter, on the first like,
                                // because the field is cleared before the dialog opens.
                                if (isFirstCard) {
                                    isFirstCard = false;
                                    showFirstCardHint();
                                }

                            }, 300L);
                        } else if (i == 2) {
                            // dislike


                            new Handler().postDelayed(() -> {
                                // A dislike stores the job id as passed and sends a "Passed_job"
                                // event carrying the job id, then removes the job from the list.
                                mPassedJobsManager.addPassedJob(job.getId());
                                final Properties properties = new Properties();
                                properties.put("job_id", job.getId());
                                AnalyticsTracker.trackView("Passed_job", properties);

                                if (fragment instanceof BrowseJobsRecyclerListFragment) {
                                    ((BrowseJobsRecyclerListFragment) fragment).removeFromList(job.getId());
                                }

                                if (fragment instanceof SearchJobsListFragmentDialog) {
                                    ((SearchJobsListFragmentDialog) fragment).removeFromList(job.getId());
                                }
                            }, 300L);

                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onPageScrollStateChanged(final int i) {

                }
            });
        } else {
            // This runs on every bind of the footer row, so each time the footer is rebound the
            // fragment is asked for another page.
            if (fragment instanceof BrowseJobsRecyclerListFragment) {
                ((BrowseJobsRecyclerListFragment) fragment).requestNextPage();
            }
            if (fragment instanceof SearchJobsListFragmentDialog) {
                ((SearchJobsListFragmentDialog) fragment).requestNextPage();
            }
        }
    }

    private void showFirstCardHint() {
        // The dialog cannot be cancelled by back or an outside tap; it closes only through its
        // single button, whose handler is empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.first_card_message))
                .setTitle(activity.getString(R.string.congratulations))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.got_it),
                        (dialog, id) -> {

                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public int getItemViewType(int position) {
        // An id of -1 marks the loading footer row; any other id is a job card.
        final long jobId = jobs.get(position).getId();
        if (jobId == -1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    /**
     * Only the reference is swapped; no change notification is sent here.
     */
    public void setJobs(ArrayList<Job> jobs) {
        this.jobs = jobs;
    }

    class BrowseJobViewHolder extends RecyclerView.ViewHolder {
        /**
         * The pager's adapter and pages are replaced on every bind.
         */
        ViewPager pager;

        BrowseJobViewHolder(View view) {
            super(view);
            pager = itemView.findViewById(R.id.brwoseJobsListViewPager);
        }
    }

    class LoadMoreResult extends RecyclerView.ViewHolder {

        LoadMoreResult(View itemView) {
            super(itemView);
        }
    }

}
