/*
 * Shows a list of DegreeLookup entries in a spinner. Each row is a single TextView holding the
 * entry's degree text, and each item's id is the entry's own id. getView inflates a row only when
 * no recycled view is passed. It keeps the row's TextView in a holder stored as the view's tag, so
 * reused rows skip the lookup. getItemById maps a stored id back to a list position.
 */
package com.sylelor.candidate.profile.education;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.DegreeLookup;

import java.util.List;

public class DegreeLookupSpinnerAdapter extends BaseAdapter {

    private android.content.Context context;
    private List<DegreeLookup> degrees;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear on the next
     * getCount or getView once the spinner is told the data changed.
     */
    DegreeLookupSpinnerAdapter(android.content.Context context, List<DegreeLookup> degrees) {
        this.context = context;
        this.degrees = degrees;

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

        viewHolder.positionLookupName.setText(degrees.get(position).getDegree());

        return convertView;
    }

    @Override
    public int getCount() {
        return degrees.size();
    }

    @Override
    public DegreeLookup getItem(int position) {
        return degrees.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the entry's id rather than the position, which is what getItemById searches for.
        return degrees.get(position).getId();
    }

    /**
     * Searches in list order for the first entry with a matching id and returns its position. With
     * ids 7, 3, 9, id 3 gives 1. An unknown id gives 0, the same value as a match on the first
     * entry.
     */
    public int getItemById(long id) {

        for (DegreeLookup positionLookup : degrees) {
            if (positionLookup.getId() == id) {
                return degrees.indexOf(positionLookup);
            }
        }

        return 0;
    }

    private static class PositionLookupSpinnerViewHolder {
        TextView positionLookupName;
    }
}
