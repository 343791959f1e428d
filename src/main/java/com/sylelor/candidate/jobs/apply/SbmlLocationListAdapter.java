/*
 * Backs a list of checkbox rows, one per ApplicationLocation, where tapping a row flips that
 * location's checked flag, rebinds the list and then enables or disables Next on the parent
 * ApplicationLocationsFragment. The checked state lives in the ApplicationLocation objects
 * themselves, so getSelectedSBMLJobLocation and getCheckedItemsCount read it back by scanning the
 * list. setParent has to be called before the last row is bound or any row is tapped, because
 * checkToEnableNextButton calls straight into that fragment.
 */
package com.sylelor.candidate.jobs.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.ApplicationLocation;

import java.util.ArrayList;

public class SbmlLocationListAdapter extends BaseAdapter {

    /**
     * Holder of the row bound most recently; it is only read inside getView.
     */
    private PositionLookupListViewHolder viewHolder;
    private Context context;
    private ArrayList<ApplicationLocation> applicationLocations;
    /**
     * getCheckedItemsCount resets this and recounts it from the list, so the Next decision rests
     * on that scan and not on the increments made while binding.
     */
    private int checkedItemsCount = 0;
    private ApplicationLocationsFragment applicationLocationsFragment;

    public SbmlLocationListAdapter(Context context, ArrayList<ApplicationLocation> applicationLocations) {
        this.context = context;
        this.applicationLocations = applicationLocations;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.positions_lookup_listitem, viewGroup, false);
            viewHolder = new PositionLookupListViewHolder();
            viewHolder.positionLookupSkillName = (CheckBox) convertView.findViewById(R.id.positionLookupSkillName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PositionLookupListViewHolder) convertView.getTag();
            // Detaches any checked-change listener on a recycled row so that setChecked below can
            // apply the new row's state without firing it.
            viewHolder.positionLookupSkillName.setOnCheckedChangeListener(null);
        }

        viewHolder.positionLookupSkillName.setClickable(false);
        viewHolder.positionLookupSkillName.setText(applicationLocations.get(position).getFormattedAddress());
        // The checkbox always mirrors the model flag, so a recycled row shows the state of its new
        // position.
        viewHolder.positionLookupSkillName.setChecked(applicationLocations.get(position).isChecked());

        if (applicationLocations.get(position).isChecked()) {
            checkedItemsCount++;
        }

        // The click captures this row's final position, flips that model's flag, rebinds every row
        // from the model through notifyDataSetChanged, then recomputes whether Next is allowed.
        viewHolder.positionLookupSkillName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!applicationLocations.get(position).isChecked()) {
                    applicationLocations.get(position).setChecked(true);
                } else {
                    applicationLocations.get(position).setChecked(false);
                }
                checkedItemsCount = 0;
                SbmlLocationListAdapter.this.notifyDataSetChanged();
                checkToEnableNextButton();
            }
        });

        // Binding the last row refreshes Next, so preselected locations enable it without a tap;
        // with 3 locations this runs when position 2 is bound.
        if ((applicationLocations.size() - 1) == position) {
            checkToEnableNextButton();
        }
        return convertView;
    }

    //enable Next button only when any location selected.
    private void checkToEnableNextButton() {
        // Next is on when at least one location is checked: 0 checked turns it off, 1 or more turn
        // it on.
        if (getCheckedItemsCount() > 0) {
            applicationLocationsFragment.setNextEnable(true);
        } else {
            applicationLocationsFragment.setNextEnable(false);
        }
    }

    @Override
    public int getCount() {
        return applicationLocations.size();
    }

    @Override
    public ApplicationLocation getItem(int i) {
        return applicationLocations.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids come from the location's own id rather than from the list position.
        return applicationLocations.get(i).getId();
    }

    private static class PositionLookupListViewHolder {
        CheckBox positionLookupSkillName;
    }

    /**
     * Builds a new list of the checked locations in list order; it is empty when none is checked.
     */
    public ArrayList<ApplicationLocation> getSelectedSBMLJobLocation() {
        ArrayList<ApplicationLocation> selectedJobLocationSBML = new ArrayList<>();
        for (ApplicationLocation applicationLocation: applicationLocations) {
            if (applicationLocation.isChecked()) {
                selectedJobLocationSBML.add(applicationLocation);
            }
        }
        return selectedJobLocationSBML;
    }

    //set ApplicationLocationsFragment innstance to enable next button.
    public void setParent(ApplicationLocationsFragment applicationLocationsFragment) {
        this.applicationLocationsFragment = applicationLocationsFragment;
    }

    /**
     * Returns the backing list itself, so a caller's changes to it show up in the adapter.
     */
    public ArrayList<ApplicationLocation> getApplicationLocations() {
        return applicationLocations;
    }

    /**
     * Counts by a full scan of the list and stores the result in the field before returning it.
     */
    public int getCheckedItemsCount() {
        checkedItemsCount = 0;
        for (ApplicationLocation applicationLocation: applicationLocations) {
            if (applicationLocation.isChecked()) {
                checkedItemsCount++;
            }
        }
        return checkedItemsCount;
    }
}
