/*
 * Backs a list of passed jobs with lazy paging: a Job with id -1 is a loading footer, and drawing
 * it requests the next slice of job ids held by the injected passed-jobs manager. Each real row is
 * a three-page pager (draft, job, delete) opened on the middle page. Swiping to an edge page
 * removes the job from the manager and the list, and the left swipe also asks the server to create
 * a draft. The fields index, size and hits carry the paging state through getJobsDetails,
 * setPassedJobsResult and setApplied. Every removal of a loaded job decrements index.
 */
package com.sylelor.candidate.shortlist;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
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
import com.sylelor.candidate.models.JobsList;
import com.sylelor.candidate.views.ItemsPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PassedJobsListAdapter extends BaseAdapter {
  private final PassedJobsFragment passedJobsFragment;
  /**
   * Number of ids requested per fetch. getJobsDetails shrinks it to the remainder on the last page
   * (23 ids with index 20 gives 3), and it keeps that value afterwards.
   */
  private int size = 10;
  /**
   * Offset, in the reversed id list, of the first id not yet loaded. It starts one page in, so the
   * first fetch covers ids 10 to 19. It drops by one whenever a loaded job leaves the manager,
   * because that id sat before this offset.
   */
  private int index = 10;
  /**
   * Total id count seen by the last fetch; compared with index + size to decide whether another
   * page, and so the footer, remains.
   */
  private int hits;

  private List<Job> passedJobs;

  @Inject
  MessagesCountUpdateManager mMessagesCountUpdateManager;

  @Inject
  CoreApisExecutor mCoreApisExecutor;

  @Inject
  PhotosManager mPhotosManager;

  @Inject
  PassedJobsManager mPassedJobsManager;

  /**
   * Time of the last accepted row tap from SystemClock.elapsedRealtime, used to ignore taps within
   * one second.
   */
  private long mLastClickTime = 0;
  /**
   * True while a page request is in flight, so repeated draws of the footer row do not start
   * duplicate requests.
   */
  private boolean mLoading = false;

  private ManageJobsApplicationsFragment manageJobsApplicationsFragment;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  private FragmentManager fm;
  private Activity activity;

  PassedJobsListAdapter(ManageJobsApplicationsFragment manageJobsApplicationsFragment,
                        PassedJobsFragment passedJobsFragment, FragmentManager fm, Activity activity, List<Job> passedJobs, SwipeRefreshLayout mSwipeRefreshLayout) {
    this.activity = activity;
    this.passedJobsFragment = passedJobsFragment;
    this.manageJobsApplicationsFragment = manageJobsApplicationsFragment;
    this.passedJobs = passedJobs;
    this.fm = fm;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    // Injection must run here because getView and the callbacks use the injected managers, which
    // are null until this call.
    ApplicationDependencyInjector.inject(activity.getApplicationContext(), this);

  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v;

    final Job job = passedJobs.get(position);
    // An id of -1 marks the loading footer row; showing it triggers the fetch for the footer's
    // position.
    if (job.getId() == -1) {
      LayoutInflater inflater = ((LayoutInflater) activity.getApplicationContext()
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE));

      // If no inflater is available, the footer row is returned as null.
      if (inflater != null) {
        v = inflater.inflate(R.layout.loading_footer, parent, false);
      } else {
        v = null;
      }


      // The footer can be drawn several times before the response arrives, so mLoading stops a
      // second request.
      if (!mLoading) {
        getJobsDetails(position);
      }
    } else {
      // Rows are inflated fresh on every call and convertView is not reused; each row owns a pager
      // and listeners bound to this job.
      LayoutInflater inflater = ((LayoutInflater) activity.getApplicationContext()
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
      final View pagerView = inflater.inflate(R.layout.job_applications_listitem_pager, parent, false);
      final View jobView = inflater.inflate(R.layout.passed_job_listitem, parent, false);
      final ImageView jobApplicationImage = jobView.findViewById(R.id.jobApplicationImage);

      TextView positionName = jobView.findViewById(R.id.jobDetailsPositionName);
      TextView brandName = jobView.findViewById(R.id.jobDetailsBrandName);
      TextView cityState = jobView.findViewById(R.id.jobDetailsCityState);
      final View jobItem = jobView.findViewById(R.id.jobApplicationItem);

      mPhotosManager.loadPhoto(job.getBrandMedia().getProfileImageHref(), jobApplicationImage, R.drawable.default_brand_image, new RoundedCornersTransformation(10, 0));
      // A non-empty alias takes precedence over the position name.
      if (!TextUtils.isEmpty(job.getAliasPosition())) {
        positionName.setText(job.getAliasPosition());
      } else {
        positionName.setText(job.getPosition().getName());
      }
      brandName.setText(job.getBrand().getName());

      // Only the first location is shown. With both city and state non-empty the text has no
      // space, e.g. Springfield and IL give "Springfield,IL"; with one non-empty, that one alone.
      // When one of them is null and the other is empty, the text is left as inflated.
      if(job.getLocations() != null && job.getLocations().length > 0) {
        if (job.getLocations()[0].getCity() != null && job.getLocations()[0].getState() != null) {
          if (!TextUtils.isEmpty(job.getLocations()[0].getCity()) && !TextUtils.isEmpty(job.getLocations()[0].getState())) {
            cityState.setText(String.format("%s,%s", job.getLocations()[0].getCity(), job.getLocations()[0].getState()));
          } else if (!TextUtils.isEmpty(job.getLocations()[0].getCity())) {
            cityState.setText(job.getLocations()[0].getCity());
          } else if (!TextUtils.isEmpty(job.getLocations()[0].getState())) {
            cityState.setText(job.getLocations()[0].getState());
          } else {
            cityState.setText("");
          }
        } else if (job.getLocations()[0].getCity() != null) {
          if (!TextUtils.isEmpty(job.getLocations()[0].getCity())) {
            cityState.setText(job.getLocations()[0].getCity());
          }
        } else if (job.getLocations()[0].getState() != null) {
          if (!TextUtils.isEmpty(job.getLocations()[0].getState())) {
            cityState.setText(job.getLocations()[0].getState());
          }
        } else {
          cityState.setText("");
        }
      }

      View draft = inflater.inflate(R.layout.job_applications_listitem_draft, parent, false);
      View delete = inflater.inflate(R.layout.job_applications_listitem_delete, parent, false);

      ItemsPagerAdapter adapter;
      final ViewPager pager = pagerView.findViewById(R.id.jobApplicationViewPager);

      // Page order matters: onPageSelected treats index 0 as the draft action and index 2 as the
      // delete action.
      Vector<View> pages = new Vector<>();
      pages.add(draft);
      pages.add(jobView);
      pages.add(delete);


      adapter = new ItemsPagerAdapter(activity, pages);
      pager.setAdapter(adapter);
      pager.setCurrentItem(1);// show the job page between draft and delete
      pager.bringToFront();

      pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
          try {
            // Page 0 moves the job to drafts; the handler waits the animation's 500 ms, then
            // starts it and removes the row.
            if (i == 0) {
              final Animation slide_in_left = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);
              slide_in_left.setDuration(500);

              Handler handler = new Handler();
              handler.postDelayed(() -> {
                pagerView.startAnimation(slide_in_left);
                // The job leaves the manager's id list, so the offset of the next unloaded id
                // drops by one.
                index--;
                mPassedJobsManager.removePassedJob(job.getId());


                // The row is removed locally whatever the server answers; both outcomes refresh
                // the parent fragment, and only success updates the unseen count.
                mCoreApisExecutor.createDraft(job.getId(), new ApiCallback<JobApplyStatus, ApiError>() {
                  @Override
                  public void onSuccess(JobApplyStatus jobApplyStatus) {
                    mMessagesCountUpdateManager.getUnseenJobsCount();
                    manageJobsApplicationsFragment.refresh(mSwipeRefreshLayout);
                  }

                  @Override
                  public void onError(ApiError apiError) {
                    Toast.makeText(activity, activity.getString(R.string.no_longer_available), Toast.LENGTH_SHORT).show();
                    manageJobsApplicationsFragment.refresh(mSwipeRefreshLayout);
                  }
                });

                //Remove job
                passedJobs.remove(job);
                notifyDataSetChanged();
              }, slide_in_left.getDuration());

            } else if (i == 2) {
              // Page 2 discards the job locally after 300 ms, with no server call.
              final Animation slide_out_right = AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right);
              slide_out_right.setDuration(300);

              Handler handler = new Handler();
              handler.postDelayed(() -> {
                try {
                  pagerView.startAnimation(slide_out_right);
                  index--;

                mPassedJobsManager.removePassedJob(job.getId());

                passedJobs.remove(job);
                notifyDataSetChanged();

                // When the last row goes, the manager's list is cleared and the fragment shows its
                // empty view.
                if (passedJobs.isEmpty()) {
                  mPassedJobsManager.setPassedJobs(null);
                  passedJobsFragment.setEmptyView();
                }
                } catch (Exception ignored) {

                }
              }, slide_out_right.getDuration());
            }
          } catch (Exception ignored) {

          }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
          // State 1 is ViewPager.SCROLL_STATE_DRAGGING. Pull-to-refresh is disabled during a
          // horizontal drag, and the touch listener re-enables it on ACTION_UP.
          if (1 == i) {
            mSwipeRefreshLayout.setEnabled(false);
          }

        }
      });

      pager.setOnTouchListener((view, motionEvent) -> {

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          mSwipeRefreshLayout.setEnabled(true);
        }
        view.performClick();
        // Returning false leaves the event unconsumed, so the pager still pages.
        return false;
      });

      jobItem.setOnClickListener(v1 -> {
        // Taps within 1000 ms of the last accepted one are ignored, so a double tap cannot open
        // two dialogs.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
          return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // If a details dialog is already on the back stack under this tag, popping back to it
        // returns true and no new dialog is created.
        if (!fm.popBackStackImmediate(JobDetailsFragmentDialog.class.toString(), 0)) {
          long jobId = job.getId();

          JobDetailsFragmentDialog detailsFragmentDialog = new JobDetailsFragmentDialog();
          // The adapter itself is handed to the dialog along with the job and brand ids.
          detailsFragmentDialog.setData(PassedJobsListAdapter.this, jobId, job.getBrand().getId());

          detailsFragmentDialog.show(fm, JobDetailsFragmentDialog.class.toString());
        }
      });
      v = pagerView;
    }

    return v;
  }

  /**
   * Copies the manager's ids and reverses them so the most recent comes first. It clamps size so
   * that index + size stays within the total, then requests that slice. With 23 ids: index 10 and
   * size 10 request positions 10 to 19, and the next call requests 20 to 22 with size 3. subList
   * requires index to be no greater than the total.
   */
  private void getJobsDetails(int position) {
    JobsList jobsList = new JobsList();

    List<Long> list = new ArrayList<>(mPassedJobsManager.getPassedJobs()); // recent jobs[short list]
    Collections.reverse(list);

    int size = list.size();
    hits = size;

    if ((index + this.size) > size) {
      this.size = (size - index);
    }
    List<Long> ids = list.subList(index, index + this.size);
    // LinkedHashSet drops repeated ids and keeps their order.
    LinkedHashSet<Long> uniqueValues = new LinkedHashSet<>(ids);
    jobsList.setJobIds(uniqueValues);

    mLoading = true;
    mCoreApisExecutor.getJobsDetails(jobsList, new ApiCallback<List<Job>, ApiError>() {
      @Override
      public void onSuccess(List<Job> jobs) {
        mLoading = false;
        setPassedJobsResult(new ArrayList<>(jobs), position);
      }

      @Override
      public void onError(ApiError apiError) {
        mLoading = false;
        // On failure the footer at position is removed. The retry action given to the connection
        // error handler appends it again, and drawing it again starts a new fetch.
        final Job footer = passedJobs.get(position);
        ErrorConnectionHandler.noInternetConnection(activity, () -> {
          passedJobs.add(footer);
          notifyDataSetChanged();
        });
        passedJobs.remove(position);
        notifyDataSetChanged();
      }
    });
  }

  /**
   * Replaces the footer at position with the fetched jobs. If ids remain, it appends the footer
   * again and advances index by size. It returns early if position no longer exists, e.g. after
   * rows were removed while the request ran.
   */
  private void setPassedJobsResult(ArrayList<Job> jobs, int position) {

    if (passedJobs == null || passedJobs.size() <= position) {
      return;
    }

    Job job1 = passedJobs.get(position);

    ArrayList<Job> sortedList = new ArrayList<>();

    // The manager's ids are walked in stored order, and each match is inserted at the front. The
    // result is the most-recent-first order of the request, whatever order the server used. A job
    // returned twice is inserted twice.
    for (Long searchId : mPassedJobsManager.getPassedJobs()) {
      for (Job j : jobs) {
        if (j.getId() == searchId) {
          sortedList.add(0, j);
        }
      }
    }
    passedJobs.remove(position);

    // If nothing matched, the footer is dropped and paging stops.
    if (sortedList.size() > 0) {
      passedJobs.addAll(sortedList);
      // With 23 ids after loading 10 to 19: 20 < 23, so the footer returns and index becomes 20.
      // After the last page, 20 + 3 is not below 23, and the footer is not added again.
      if ((index + size) < hits) {
        passedJobs.add(job1);
        if ((index + size) < hits) {
          index += size;
        }
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return passedJobs.size();
  }

  @Override
  public Job getItem(int position) {
    return passedJobs.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The footer row reports -1.
    return passedJobs.get(position).getId();
  }

  /**
   * Handles an applied job: index drops as in the swipe handlers, and the id leaves the manager
   * along with the first matching row. The parent fragment and the unseen count are then
   * refreshed.
   */
  public void setApplied(long jobId) {
    index--;
    mPassedJobsManager.removePassedJob(jobId);

    for (Job j : passedJobs) {
      if (j.getId() == jobId) {
        passedJobs.remove(j);
        // Stopping right after the removal keeps the for-each from advancing over a just-modified
        // list, which fail-fast lists such as ArrayList reject with
        // ConcurrentModificationException.
        break;
      }
    }
    notifyDataSetChanged();
    manageJobsApplicationsFragment.refresh(mSwipeRefreshLayout);
    mMessagesCountUpdateManager.getUnseenJobsCount();
  }
}
