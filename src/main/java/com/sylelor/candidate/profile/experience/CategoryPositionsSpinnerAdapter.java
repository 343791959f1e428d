/*
 * Shows a list of PositionType entries in a spinner. Each row is a single TextView holding the
 * entry's name, and each item's id is the entry's own id. getView inflates a row only when no
 * recycled view is passed. It keeps the row's TextView in a holder stored as the view's tag, so
 * reused rows skip the lookup. getItemById maps a stored id back to a list position.
 */
package com.sylelor.candidate.profile.experience;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.PositionType;

import java.util.ArrayList;

public class CategoryPositionsSpinnerAdapter extends BaseAdapter {

    private android.content.Context context;
    private ArrayList<PositionType> positions;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear on the next
     * getCount or getView once the spinner is told the data changed.
     */
    CategoryPositionsSpinnerAdapter(android.content.Context context, ArrayList<PositionType> positions) {
        this.context = context;
        this.positions = positions;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PositionLookupSpinnerViewHolder viewHolder;
        if (convertView == null) {
            //create a new one
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.positions_lookup_spinner_listitem, parent, false);

            viewHolder = new PositionLookupSpinnerViewHolder();
            viewHolder.positionLookupName = convertView.findViewById(R.id.positionLookupName);
            convertView.setTag(viewHolder);

        } else {
            // A recycled row already carries the holder set as its tag in the branch above; the
            // cast relies on every row here coming from this method.
            viewHolder = (PositionLookupSpinnerViewHolder) convertView.getTag();
        }

        viewHolder.positionLookupName.setText(positions.get(position).getName());

        return convertView;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public PositionType getItem(int position) {
        return positions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the entry's id rather than the position, which is what getItemById searches for.
        return positions.get(position).getId();
    }

    /**
     * Searches in list order for the first entry with a matching id and returns its position. With
     * ids 12, 4, 8, id 8 gives 2. An unknown id gives 0, the same value as a match on the first
     * entry.
     */
    public int getItemById(long id) {

        for (PositionType positionType : positions) {
            if (positionType.getId() == id) {
                return positions.indexOf(positionType);
            }
        }

        return 0;
    }

    private static class PositionLookupSpinnerViewHolder {
        TextView positionLookupName;
    }
}
