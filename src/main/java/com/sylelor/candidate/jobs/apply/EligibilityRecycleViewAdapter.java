/*
 * Shows each work-eligibility option as a radio button in a RecyclerView list and keeps a single
 * choice across the rows. Until a choice exists, a bound row is checked from the option's own
 * selected flag. After that, only the remembered position is checked. Clicks uncheck the previous
 * button and record the new position. Binding a checked row and every click call the fragment's
 * setNextEnable. getLastSelected and isItemSelected report the choice back to the fragment.
 */
package com.sylelor.candidate.jobs.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.WorkEligibilityOptions;

import java.util.ArrayList;

public class EligibilityRecycleViewAdapter extends RecyclerView.Adapter<EligibilityRecycleViewAdapter.ViewHolder> {

    private ApplicationEligibilityFragment applicationEligibilityFragment;
    /**
     * Starts at 0, so getLastSelected returns the first option until a choice is made;
     * isItemSelected tells whether one has been made.
     */
    private int lastCheckedPos;
    private ArrayList<WorkEligibilityOptions> workEligibilities;
    /**
     * Keeps the view last checked so that a later click on another row can uncheck it without
     * rebinding.
     */
    private RadioButton lastRadioButtonChecked = null;
    private boolean isItemSelected;

    EligibilityRecycleViewAdapter(ApplicationEligibilityFragment applicationEligibilityFragment, ArrayList<WorkEligibilityOptions> workEligibilities) {
        this.applicationEligibilityFragment = applicationEligibilityFragment;
        this.workEligibilities = workEligibilities;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton eligibilityChoice;

        public ViewHolder(View itemView) {
            super(itemView);

            eligibilityChoice = (RadioButton) itemView.findViewById(R.id.eligibilityLookupName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contactView;

        contactView = inflater.inflate(R.layout.eligibility_lookup_listitem, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        WorkEligibilityOptions workEligibility = workEligibilities.get(position);

        // Set item views based on your views and data model
        RadioButton eligibilityChoice = viewHolder.eligibilityChoice;
        eligibilityChoice.setText(workEligibility.getLabel());

        // For example, once row 2 is chosen, rebinding row 0 leaves it unchecked even if its
        // option flag is true, because 0 differs from lastCheckedPos.
        boolean checked = isItemSelected ? position == lastCheckedPos : workEligibility.isSelected();
        eligibilityChoice.setChecked(checked);
        if (checked) {
            lastRadioButtonChecked = eligibilityChoice;
            lastCheckedPos = position;
            isItemSelected = true;
            applicationEligibilityFragment.setNextEnable ();
        }

        // The position tag tells the shared click listener which row the button belongs to.
        eligibilityChoice.setTag(new Integer(position));
        eligibilityChoice.setOnClickListener((View v) ->  {
                RadioButton cb = (RadioButton) v;
                int clickedPos = ((Integer) cb.getTag()).intValue();

                // The button has already toggled when the listener runs. Unchecking clears only
                // the view reference, and lastCheckedPos and isItemSelected keep the earlier
                // choice.
                if (cb.isChecked()) {
                    if (lastRadioButtonChecked != null && lastRadioButtonChecked != cb) {
                        lastRadioButtonChecked.setChecked(false);
                    }

                    lastRadioButtonChecked = cb;
                    lastCheckedPos = clickedPos;
                    isItemSelected = true;
                }
                else
                    lastRadioButtonChecked = null;

                applicationEligibilityFragment.setNextEnable ();
        });
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, since lastCheckedPos is then 0.
     */
    public WorkEligibilityOptions getLastSelected () { return workEligibilities.get (lastCheckedPos); }

    @Override
    public int getItemCount() {
        return workEligibilities.size();
    }
    public boolean isItemSelected () { return isItemSelected; }
}
