/*
 * Builds the five tab pages of the job-applications pager once, in a fixed order: invited,
 * shortlisted, applied, passed and all. Pages 0, 1, 2 and 4 receive their lists from the shared
 * map, while page 3 is a PassedJobsFragment that loads its own data. getPageTitle, getCount and
 * updateData all rely on this same position order, so reordering one of them means changing all of
 * them.
 */
package com.sylelor.candidate.shortlist;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.JobApplication;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class ManageJobsApplicationsPagerAdapter extends
		FragmentStatePagerAdapter {

	private Activity activity;
	private ArrayList<Fragment> frags;

	/**
	 * Map keys are each filter's toString() upper-cased with Locale.ENGLISH, so the lookup does
	 * not depend on the device's locale rules. A missing key passes null to setData.
	 */
	ManageJobsApplicationsPagerAdapter(Activity activity, FragmentManager fm, ManageJobsApplicationsFragment fragment, Map<String, ArrayList<JobApplication>> jobApplicationsData) {
      super(fm);
      this.activity = activity;
      frags = new ArrayList<>();
		JobApplicationsFragment jobApplicationsFragment;

		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				jobApplicationsFragment = new JobApplicationsFragment();
				jobApplicationsFragment.setData(fragment, jobApplicationsData.get(JobApplicationsFragment.JobApplicationsFilter.INVITED.toString().toUpperCase(Locale.ENGLISH)));
				frags.add(jobApplicationsFragment);

			} else if (i == 1) {
				jobApplicationsFragment = new JobApplicationsFragment();
				jobApplicationsFragment.setData(fragment, jobApplicationsData.get(JobApplicationsFragment.JobApplicationsFilter.SHORTLISTED.toString().toUpperCase(Locale.ENGLISH)));
				frags.add(jobApplicationsFragment);

			} else if (i == 2) {
				jobApplicationsFragment = new JobApplicationsFragment();
				jobApplicationsFragment.setData(fragment, jobApplicationsData.get(JobApplicationsFragment.JobApplicationsFilter.APPLIED.toString().toUpperCase(Locale.ENGLISH)));
				frags.add(jobApplicationsFragment);

			} else if (i == 3) {
				// The passed-jobs page gets only the host fragment and no list, because it fetches
				// its jobs itself.
				PassedJobsFragment passedJobsFragment = new PassedJobsFragment();
				passedJobsFragment.setData(fragment);
				frags.add(passedJobsFragment);

			} else {
				jobApplicationsFragment = new JobApplicationsFragment();
				jobApplicationsFragment.setData(fragment, jobApplicationsData.get(JobApplicationsFragment.JobApplicationsFilter.ALL.toString().toUpperCase(Locale.ENGLISH)));
				frags.add(jobApplicationsFragment);
			}
		}
	}


	@Override
	public Fragment getItem(int position) {
		return frags.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
	   // Titles must follow the constructor's order. A position outside 0 to 4 yields an empty
	   // title.
	   switch(position) {
	      case 0:
	         return activity.getString(R.string.invited);
	      case 1:
		      return activity.getString(R.string.shortlisted);
	      case 2:
		      return activity.getString(R.string.applied);
	      case 3:
		      return activity.getString(R.string.passed);
	      case 4:
		      return activity.getString(R.string.all);
	   }
	   return "";
	}

	@Override
	public int getCount() {
		// Must equal the number of fragments built in the constructor, since a larger count would
		// make getItem read past the end of frags.
		return 5;
	}

	/**
	 * Refreshes the fragment instances built in the constructor rather than replacing them. The
	 * casts hold only while position 3 is the PassedJobsFragment, and that page is told to reload
	 * instead of being handed a list.
	 */
	public void updateData(Map<String, ArrayList<JobApplication>> jobApplicationsData) {
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				((JobApplicationsFragment) frags.get(i)).update(jobApplicationsData.get(JobApplicationsFragment.JobApplicationsFilter.INVITED.toString().toUpperCase(Locale.ENGLISH)));
			} else if (i == 1) {
				((JobApplicationsFragment) frags.get(i)).update(jobApplicationsData.get(JobApplicationsFragment.JobApplicationsFilter.SHORTLISTED.toString().toUpperCase(Locale.ENGLISH)));
			} else if (i == 2) {
				((JobApplicationsFragment) frags.get(i)).update(jobApplicationsData.get(JobApplicationsFragment.JobApplicationsFilter.APPLIED.toString().toUpperCase(Locale.ENGLISH)));
			} else if (i == 3) {
				((PassedJobsFragment) frags.get(i)).requestJobs();
			} else if (i == 4) {
				((JobApplicationsFragment) frags.get(i)).update(jobApplicationsData.get(JobApplicationsFragment.JobApplicationsFilter.ALL.toString().toUpperCase(Locale.ENGLISH)));
			}
		}
	}
}
