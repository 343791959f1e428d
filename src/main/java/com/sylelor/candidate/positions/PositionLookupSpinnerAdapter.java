/*
 * Supplies spinner rows that show each Position's name, reusing recycled row views through a
 * holder stored in the view's tag. The list is kept by reference, so the placeholder
 * PositionActivity inserts at index 0 shows as the first row.
 */
package com.sylelor.candidate.positions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylelor.candidate.R;
import com.sylelor.candidate.models.Position;

import java.util.ArrayList;

public class PositionLookupSpinnerAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Position> positions;

    PositionLookupSpinnerAdapter(Context context, ArrayList<Position> positions) {
        this.context = context;
        // The caller's list is stored as is, not copied.
        this.positions = positions;
    }

    /**
     * Dropdown rows use this too, because BaseAdapter.getDropDownView falls back to getView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionLookupSpinnerViewHolder positionLookupSpinnerViewHolder;

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.positions_lookup_spinner_listitem, parent, false);

            positionLookupSpinnerViewHolder = new PositionLookupSpinnerViewHolder();
            positionLookupSpinnerViewHolder.positionLookupName = (TextView) convertView.findViewById(R.id.positionLookupName);

            convertView.setTag(positionLookupSpinnerViewHolder);
        } else {
            positionLookupSpinnerViewHolder = (PositionLookupSpinnerViewHolder) convertView.getTag();
        }

        positionLookupSpinnerViewHolder.positionLookupName.setText(positions.get(position).getName());

        return convertView;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public Position getItem(int position) {
        return positions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the Position itself; for the placeholder it is whatever a freshly
        // built Position returns.
        return positions.get(position).getId();
    }

    private static class PositionLookupSpinnerViewHolder {
        TextView positionLookupName;
    }
}
