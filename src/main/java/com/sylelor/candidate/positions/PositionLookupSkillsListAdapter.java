/*
 * Backs the skills ListView with one checkbox row per PositionType. The checked flag is kept on
 * the PositionType objects themselves, so it survives row recycling. A running count limits how
 * many can be checked, and getSelectedPositionsTypes reads the checked items back when saving.
 */
package com.sylelor.candidate.positions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.PositionType;

import java.util.ArrayList;
import java.util.List;

public class PositionLookupSkillsListAdapter extends BaseAdapter {

    private Context context;
    private List<PositionType> positionsTypes;
    /**
     * Counts the checked items, starting from those that arrive already checked.
     */
    private int numberOfChecks = 0;

    PositionLookupSkillsListAdapter(Context context, List<PositionType> positionsTypes) {
        this.context = context;
        setPositionsTypes(positionsTypes);
        numberOfChecks = getSelectedPositionsTypes().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionLookupListViewHolder positionLookupListViewHolder;

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.positions_lookup_listitem, parent, false);

            positionLookupListViewHolder = new PositionLookupListViewHolder();
            positionLookupListViewHolder.positionLookupSkillName = (CheckBox) convertView.findViewById(R.id.positionLookupSkillName);

            convertView.setTag(positionLookupListViewHolder);
        } else {
            positionLookupListViewHolder = (PositionLookupListViewHolder) convertView.getTag();

            // A recycled row drops its old checked-change listener before setChecked, so no
            // listener fires for the previous item.
            positionLookupListViewHolder.positionLookupSkillName.setOnCheckedChangeListener(null);
        }

        // The box starts out unclickable; setOnClickListener below makes it clickable again, so
        // only rows that get a listener respond to taps.
        positionLookupListViewHolder.positionLookupSkillName.setClickable(false);

        positionLookupListViewHolder.positionLookupSkillName.setText(positionsTypes.get(position).getName());
        positionLookupListViewHolder.positionLookupSkillName.setChecked(positionsTypes.get(position).isChecked());

        // at most three items can be checked; checked items stay toggleable
        if (numberOfChecks < 3 || positionsTypes.get(position).isChecked()) {

            positionLookupListViewHolder.positionLookupSkillName.setOnClickListener(v -> {
                // Each tap flips the item's flag and adjusts the count. notifyDataSetChanged then
                // redraws every row, so the other rows gain or lose their listeners. For example,
                // checking a third item brings the count to 3, and on redraw only the three
                // checked rows get listeners.
                if (!positionsTypes.get(position).isChecked()) {
                    positionsTypes.get(position).setChecked(true);
                    numberOfChecks++;
                } else {
                    positionsTypes.get(position).setChecked(false);
                    numberOfChecks--;
                }

                notifyDataSetChanged();
            });
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return positionsTypes.size();
    }

    @Override
    public PositionType getItem(int position) {
        return positionsTypes.get(position);
    }


    @Override
    public long getItemId(int position) {
        return positionsTypes.get(position).getId();
    }

    /**
     * Returns a new list of the checked items in list order; it is empty when none are checked.
     */
    public ArrayList<PositionType> getSelectedPositionsTypes() {
        ArrayList<PositionType> checekedPositionsTypes = new ArrayList<>();

        for (PositionType positionType : positionsTypes) {
            if (positionType.isChecked())
                checekedPositionsTypes.add(positionType);
        }

        return checekedPositionsTypes;
    }

    private void setPositionsTypes(List<PositionType> positionsTypes) {
        this.positionsTypes = positionsTypes;
    }

    private static class PositionLookupListViewHolder {
        CheckBox positionLookupSkillName;
    }
}
