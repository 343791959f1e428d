/*
 * Fills the skills ListView with one checkbox row per Skill and narrows it by search text. skills
 * holds the loaded list, filterSkills the list on screen, and allSkills a snapshot taken at the
 * first filter pass that later passes search. All three lists hold the same Skill objects, and the
 * checked flag lives on those objects. So a tick made under one search still counts after the text
 * changes. When a search matches nothing, a placeholder Skill with id -1 makes getCount report one
 * row, which getView draws as an empty-message layout.
 */
package com.sylelor.candidate.profile.skills;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.Skill;

import java.util.ArrayList;
import java.util.List;

public class SkillsListAdapter extends BaseAdapter implements Filterable {

    private static final String VIEW_HOLDER_TYPE = "view-holder";
    private static final String EMPTY_VIEW_TYPE = "empty";
    private Context context;
    /**
     * Holder of the row most recently bound; used only within each getView call.
     */
    private PositionLookupListViewHolder viewHolder;
    LayoutInflater inflater;
    private List<Skill> skills;
    private List<Skill> filterSkills;
    /**
     * Set by getCount and read by getView, so it is only correct because the list asks for the
     * count before drawing rows.
     */
    private boolean listEmpty = false;
    /**
     * Kind of view getView returned last; a recycled view after an empty-message row may be that
     * layout, which has no checkbox holder.
     */
    String viewType = "";
    /**
     * Null until the first filter pass copies filterSkills into it; later passes search this copy.
     */
    private ArrayList<Skill> allSkills;

    public SkillsListAdapter(Context context, List<Skill> loadedSkills){
        this.context = context;
        setSkills(loadedSkills);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The only row is the placeholder, so its name and checked state are never read.
        if(listEmpty){
            convertView = inflater.inflate(R.layout.list_item_empty_message, parent, false);
            viewType = EMPTY_VIEW_TYPE;
            return convertView;
        }
        // Inflates afresh when nothing can be recycled or the last row drawn was the empty
        // message.
        if (convertView == null || viewType.equalsIgnoreCase(EMPTY_VIEW_TYPE)) { // new
            convertView = inflater.inflate(R.layout.lookup_listitem, parent, false);
            viewHolder = new PositionLookupListViewHolder();
            viewHolder.positionLookupSkillName= convertView.findViewById(R.id.positionLookupSkillName);
            convertView.setTag(viewHolder);
        } else { // existing
            viewHolder = (PositionLookupListViewHolder) convertView.getTag();
            if(viewHolder==null){
                convertView = inflater.inflate(R.layout.lookup_listitem, parent, false);
                viewHolder = new PositionLookupListViewHolder();
                viewHolder.positionLookupSkillName = convertView.findViewById(R.id.positionLookupSkillName);
                convertView.setTag(viewHolder);
            }
            // Clears the old listener before setChecked below so rebinding a recycled row cannot
            // fire it.
            viewHolder.positionLookupSkillName.setOnCheckedChangeListener(null);
        }
        viewHolder.positionLookupSkillName.setClickable(false);
        // Positions index filterSkills, so they refer to rows of the current search result.
        viewHolder.positionLookupSkillName.setText(filterSkills.get(position).getName());
        viewHolder.positionLookupSkillName.setChecked(filterSkills.get(position).isChecked());
        viewHolder.positionLookupSkillName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag on the Skill itself, then redraws so the checkbox shows the new
                // state.
                if (!filterSkills.get(position).isChecked()) {
                    filterSkills.get(position).setChecked(true);
                } else {
                    filterSkills.get(position).setChecked(false);
                }
                notifyDataSetChanged();
            }
        });
        viewType = VIEW_HOLDER_TYPE;
        return convertView;
    }

    @Override
    public int getCount() {
        // Placeholder check: after a search with no match, filterSkills is just the id -1 skill,
        // giving a count of 1 and the empty-message row.
        if(filterSkills.size()==1 && filterSkills.get(0).getId()==-1){
            listEmpty =true;
            return 1;
        }

        listEmpty = false;
        return filterSkills.size();
    }

    @Override
    public Skill getItem(int position) {
        return filterSkills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return filterSkills.get(position).getId();
    }


    /**
     * Since allSkills copies references from skills, checked flags already live on the loaded
     * objects; the loops copy ticks from filtered entries that are the same objects into skills,
     * then collect every checked skill in loaded order.
     */
    public ArrayList<Skill> getSelectedSkills() {
        if (filterSkills != null) {
            for (Skill skill : skills) {
                for (Skill filterS : filterSkills) {
                    if (skill == filterS && filterS.isChecked()) {
                        skill.setChecked(true);
                    }
                }
            }
        }
        ArrayList<Skill> selectedSkills = new ArrayList<>();
        for (Skill skill : skills) {
            if (skill.isChecked()) {
                selectedSkills.add(skill);
            }
        }
        return selectedSkills;
    }


    /**
     * Same walk as getSelectedSkills, returning only the ids.
     */
    public ArrayList<Long> getSelectedSkillsIds(){
        ArrayList<Long> selectedSkills = new ArrayList<>();
        if(filterSkills!=null){
            for(Skill s:skills){
                for(Skill filterS:filterSkills){
                    if(s == filterS && filterS.isChecked()) {
                        s.setChecked(true);
                    }
                }
            }
        }
        for(Skill s:skills){
            if(s.isChecked()){
                selectedSkills.add(s.getId());
            }
        }
        return selectedSkills;
    }

    public List<Skill> getSkills() {
        return skills;
    }

    public void setSkills(List<Skill> skills) {
        // Both fields point at the same list until the first search replaces filterSkills.
        this.skills = skills;
        filterSkills = skills;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after performFiltering, so the shown list changes only
                // here.
                filterSkills = (ArrayList<Skill>) results.values;
                // An empty result gets the id -1 placeholder so getCount and getView show the
                // empty message.
                if(filterSkills.size()==0){
                    Skill skill = new Skill();
                    skill.setId(-1L);
                    filterSkills.add(skill);
                }
                notifyDataSetChanged();
            }
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Skill> FilteredArrList = new ArrayList<>();

                // Taken lazily, so it holds whatever filterSkills shows at the first search.
                if (allSkills == null) {
                    allSkills = new ArrayList<>(filterSkills);
                }
                // Empty text restores every skill in the snapshot.
                if (constraint == null || constraint.length() == 0) {
                    results.count = allSkills.size();
                    results.values = allSkills;
                } else {
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < allSkills.size(); i++) {
                        String data = allSkills.get(i).getName();
                        // Case-insensitive substring match keeping snapshot order: "Ja" becomes
                        // "ja" and matches "Java" by prefix and "Django" by the contains branch.
                        if (data.toLowerCase().startsWith(constraint.toString())) {
                            FilteredArrList.add(allSkills.get(i));
                        }else if (data.toLowerCase().contains(constraint.toString())) {
                            FilteredArrList.add(allSkills.get(i));
                        }
                    }
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }

    /**
     * Caches the row's checkbox so recycled views skip findViewById.
     */
    private static class PositionLookupListViewHolder{
        CheckBox positionLookupSkillName;
    }

}
