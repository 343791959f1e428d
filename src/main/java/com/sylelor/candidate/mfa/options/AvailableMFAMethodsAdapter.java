/*
 * Shows a list of MFAMethodType values in a RecyclerView, one list_item_mfa_method row each, and
 * turns a tap on a row's button into a call that carries the chosen value. Each view holder
 * reports only its adapter position. The lambda built in onCreateViewHolder maps that position
 * back to the item through getItem and passes it to the MfaMethodClickListener given to the
 * constructor. Lists arrive through ListAdapter.submitList and are diffed with diffCallback.
 */
package com.sylelor.candidate.mfa.options;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.R;
import com.sylelor.candidate.databinding.ListItemMfaMethodBinding;
import com.sylelor.candidate.di.auth.amplify.result.MFAMethodType;

public class AvailableMFAMethodsAdapter extends ListAdapter<MFAMethodType, AvailableMFAMethodsViewHolder> {

    /**
     * Position-based callback between a view holder and this adapter; it is package-private, so
     * only this package can implement it.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface MfaMethodClickListener {
        void onMfaMethodClicked(MFAMethodType mfaMethodType);
    }

    private final MfaMethodClickListener mfaMethodsClickListener;

    /**
     * Items match only when they are the same reference, and contents are never reported equal, so
     * every item kept across a submitList call is rebound.
     */
    private static final DiffUtil.ItemCallback<MFAMethodType> diffCallback = new DiffUtil.ItemCallback<MFAMethodType>() {
        @Override
        public boolean areItemsTheSame(MFAMethodType oldItem, MFAMethodType newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(MFAMethodType oldItem, MFAMethodType newItem) {
            return false;
        }
    };

    protected AvailableMFAMethodsAdapter(MfaMethodClickListener mfaMethodsClickListener) {
        super(diffCallback);
        this.mfaMethodsClickListener = mfaMethodsClickListener;
    }

    @Override
    public AvailableMFAMethodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemMfaMethodBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.list_item_mfa_method, parent, false);

        return new AvailableMFAMethodsViewHolder(binding, position -> {
            // A click can arrive while the holder has no adapter position, for example just after
            // its item is removed, and getItem cannot take NO_POSITION.
            if (position != RecyclerView.NO_POSITION) {
                mfaMethodsClickListener.onMfaMethodClicked(getItem(position));
            }
        });
    }

    @Override
    public void onBindViewHolder(AvailableMFAMethodsViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

}
