/*
 * Builds the pages of a ViewPager, one fragment per supported application option. The constructor
 * filters and rewrites the items once into two parallel lists whose indexes are page positions.
 * getCount and getItem read only those lists. E_VERIFY items are folded into a resume page, and
 * screening items without a question are dropped. getItem builds a fragment for a position,
 * choosing its class by the option stored there and filling it from the form.
 */
package com.sylelor.candidate.jobs.apply;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sylelor.candidate.models.JobApplicationForm;
import com.sylelor.candidate.models.Question;

import java.util.ArrayList;
import java.util.List;

public class JobApplicationPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept the same length and order as mSupportedOptions, so one position indexes both.
     */
    private List<JobApplicationItem> mJobApplicationItems;
    private List<Options> mSupportedOptions;
    private final long mApplicationId;
    /**
     * Set when any item is E_VERIFY; passed on to the resume page.
     */
    private boolean isEverifyEnabled = false;
    /**
     * True when the input had a RESUME item; it decides whether the resume page reads its optional
     * flag from the item's Option.
     */
    private boolean resumeExistInOptions = false;
    private JobApplicationForm mJobApplicationForm;

    JobApplicationPagerAdapter(FragmentManager fm, long applicationId, List<JobApplicationItem> jobApplicationItems,
                               JobApplicationForm jobApplicationForm) {
        super(fm);
        mJobApplicationForm = jobApplicationForm;
        mApplicationId = applicationId;
        // Copies into new lists, so later changes to the passed list are not seen, though the item
        // objects themselves are shared.
        setJobApplicationItem(jobApplicationItems);
    }

    @Override
    public Fragment getItem(int position) {
        switch (mSupportedOptions.get(position)) {
            case RESUME:
                // Without a real RESUME item this page came from an E_VERIFY item, so optional is
                // false and that item's Option is never read.
                return ApplicationResumeFragment.newInstance(mApplicationId, position,
                        mJobApplicationForm.getUserResume(), mJobApplicationForm.getApplicationResume(), resumeExistInOptions
                                ? mJobApplicationItems.get(position).getOptionItem().isOptional() : false, resumeExistInOptions, isEverifyEnabled);

            // Both options share one contact page; the two booleans tell it which one it is. The
            // address is empty when the form has no location details.
            case USER_VERIFIED_LOCATION:
            case PHONE:
                if (mJobApplicationForm.getUserLocationDetails() != null) {
                    return ApplicationContactInformation.newInstance(position, mJobApplicationForm.getUserLocationDetails().getFormattedAddress(),
                            mSupportedOptions.get(position) == Options.PHONE, mSupportedOptions.get(position) == Options.USER_VERIFIED_LOCATION ? true : false);
                } else {
                    return ApplicationContactInformation.newInstance(position, "",
                            mSupportedOptions.get(position) == Options.PHONE, mSupportedOptions.get(position) == Options.USER_VERIFIED_LOCATION ? true : false);
                }

            case SCREENING_FORM:
                // Non-null here, because screening items without a question were dropped while the
                // lists were built.
                Question question = mJobApplicationItems.get(position).getQuestion();
                return ApplicationQuestionFragment.newInstance(mApplicationId, position, question);
            case WORK_HISTORY:
                return ApplicationProfileInfoFragment.newInstance(position, Options.WORK_HISTORY.name(), false);
            case WORK_ELIGIBILITY:
                return ApplicationEligibilityFragment.newInstance(position, mJobApplicationForm.getWorkEligibility());
            case EDUCATION:
                return ApplicationProfileInfoFragment.newInstance(position, Options.EDUCATION.name(), mJobApplicationForm.isEducationDatesMandatory());
            case AVAILABILITY:
                return ApplicationProfileInfoFragment.newInstance(position, Options.AVAILABILITY.name(), false);
            case AVAILABILITY_MATRIX:
                return ApplicationAvailabilitySurveyFragment.newInstance(position, mJobApplicationForm.getAvailabilityMatrix());
            case SKILLS:
                return ApplicationProfileInfoFragment.newInstance(position, Options.SKILLS.name(), false);
            case REFERENCES:
                return ApplicationProfileInfoFragment.newInstance(position, Options.REFERENCES.name(), false);
            case LOCATION:
                return ApplicationLocationsFragment.newInstance(position, mJobApplicationForm.getApplicationLocations());
            // Gives null for any option without a case; E_VERIFY never gets here because it is
            // rewritten or dropped when the lists are built.
            default:
                return null;
        }
    }

    private void setJobApplicationItem(List<JobApplicationItem> jobApplicationItems) {

        List<JobApplicationItem> itemList = new ArrayList<>();
        List<Options> supportedOptions = new ArrayList<>();

        // The first pass only detects a RESUME item, so the second pass can handle E_VERIFY the
        // same way wherever RESUME sits in the list.
        for (JobApplicationItem item : jobApplicationItems) {

            if (item.getOption().equals(Options.RESUME.name())) {
                resumeExistInOptions = true;
            }
        }

        for (JobApplicationItem item : jobApplicationItems) {
            // Example: [E_VERIFY, SKILLS] with no RESUME gives pages [RESUME, SKILLS], and the
            // E_VERIFY item is renamed in place. With a RESUME item present, E_VERIFY gets no page
            // and only sets the flag.
            if (item.getOption().equals(Options.E_VERIFY.name())) {
                if (resumeExistInOptions) {
                    isEverifyEnabled = true;
                } else {
                    isEverifyEnabled = true;
                    item.setOption(Options.RESUME.name());
                    supportedOptions.add(Options.valueOf(Options.RESUME.name()));
                    itemList.add(item);
                }
            } else if (item.getOption().equals(Options.SCREENING_FORM.name()) && item.getQuestion() == null) {
                // a screening form without a question gets no page
            } else {
                // Options.valueOf throws IllegalArgumentException for a name that is not an
                // Options constant, so an unknown option fails construction.
                supportedOptions.add(Options.valueOf(item.getOption()));
                itemList.add(item);
            }
        }
        mJobApplicationItems = itemList;
        mSupportedOptions = supportedOptions;
    }

    @Override
    public int getCount() {
        // Counts filtered pages, which can be fewer than the input items.
        return mSupportedOptions.size();
    }
}
