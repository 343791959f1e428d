/*
 * Shows categories as expandable groups, each listing its PositionType entries as checkboxes, and
 * collects the checked entries across all categories. The checked state lives on the PositionType
 * objects inside categories: the click handler flips it and writes the object back through
 * setChild, and getSelectedPositions walks the same structure. The adapter implements
 * ExpandableListAdapter directly, so the observer methods here are empty and no change
 * notification is ever sent.
 */
package com.sylelor.candidate.positions;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.Category;
import com.sylelor.candidate.models.CategoryPositions;
import com.sylelor.candidate.models.PositionType;

import java.util.ArrayList;

public class PositionsLookupsAdapter implements ExpandableListAdapter {

    private final Activity activity;
    /**
     * Each Category's getPositionType gives a CategoryPositions, whose getPosition list holds that
     * group's children.
     */
    private ArrayList<Category> categories;
    /**
     * A single holder field is shared by all group rows. Each getGroupView call sets it, either
     * from the row's tag or from a fresh inflation.
     */
    private GroupViewHolder groupViewHolder;
    private ChildViewHolder childViewHolder;

    PositionsLookupsAdapter(Activity activity, ArrayList<Category> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, a category whose list holds four position types reports four children.
        return categories.get(groupPosition).getPositionType().getPosition().size();
    }

    @Override
    public CategoryPositions getGroup(int groupPosition) {
        return categories.get(groupPosition).getPositionType();
    }

    @Override
    public PositionType getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getPositionType().getPosition().get(childPosition);
    }

    private void setChild(int groupPosition, int childPosition, PositionType positionType) {
        categories.get(groupPosition).getPositionType().getPosition().set(childPosition, positionType);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id here is 0 and hasStableIds is false, so the list cannot tell
        // rows apart by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The first call always inflates because the shared holder is still null. Later calls
        // reuse convertView and read its holder back from the tag.
        if (groupViewHolder != null && convertView != null) {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.lockup_header, parent, false);

            groupViewHolder = new GroupViewHolder();

            groupViewHolder.lockupHeader = (TextView) convertView.findViewById(R.id.lockupHeader);
            groupViewHolder.indicator = (ImageView) convertView.findViewById(R.id.indicator);

            convertView.setTag(groupViewHolder);
        }

        // The arrow shows whether the group is expanded.
        if (isExpanded)
            groupViewHolder.indicator.setImageResource(R.drawable.ic_up_blue);
        else
            groupViewHolder.indicator.setImageResource(R.drawable.ic_down_blue);

        groupViewHolder.lockupHeader.setText(getGroup(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (childViewHolder != null && convertView != null) {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.lookup_listitem, parent, false);

            childViewHolder = new ChildViewHolder();

            childViewHolder.positionLookupSkillName = (CheckBox) convertView.findViewById(R.id.positionLookupSkillName);

            convertView.setTag(childViewHolder);
        }

        // The item is captured in a final local so the click handler toggles this row's own item.
        final PositionType postionTypes = getChild(groupPosition, childPosition);

        childViewHolder.positionLookupSkillName.setText(postionTypes.getName());
        childViewHolder.positionLookupSkillName.setChecked(postionTypes.isChecked());

        childViewHolder.positionLookupSkillName.setOnClickListener(v -> {

            // Flips the flag on the shared object; setChild then stores that same object back at
            // its index.
            if (postionTypes.isChecked()) postionTypes.setChecked(false);
            else postionTypes.setChecked(true);

            setChild(groupPosition, childPosition, postionTypes);
        });


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps are handled only by the checkbox's own click
        // listener.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    private static class GroupViewHolder {
        TextView lockupHeader;
        ImageView indicator;
    }

    private static class ChildViewHolder {
        CheckBox positionLookupSkillName;
    }

    /**
     * Walks categories in order. For example, two categories with one and two checked items give a
     * list of three, with the first category's item first.
     */
    public ArrayList<PositionType> getSelectedPositions() {
        ArrayList<PositionType> positionTypeList = new ArrayList<>();

        for (Category category : categories) {
            for (PositionType positionType : category.getPositionType().getPosition()) {
                if (positionType.isChecked())
                    positionTypeList.add(positionType);
            }
        }

        return positionTypeList;
    }
}
