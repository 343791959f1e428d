/*
 * Holds one bound MFA method row and reports clicks on its button as the row's adapter position at
 * the moment of the click.
 */
package com.sylelor.candidate.mfa.options;

import androidx.recyclerview.widget.RecyclerView;

import com.sylelor.candidate.databinding.ListItemMfaMethodBinding;
import com.sylelor.candidate.di.auth.amplify.result.MFAMethodType;

public class AvailableMFAMethodsViewHolder extends RecyclerView.ViewHolder {
    private final ListItemMfaMethodBinding binding;

    public AvailableMFAMethodsViewHolder(ListItemMfaMethodBinding binding,
                                         final AvailableMFAMethodsAdapter.OnItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        // The listener is set once per holder and reads the position only when clicked, so it
        // stays correct after the holder is rebound to another item; the value can be NO_POSITION.
        this.binding.button.setOnClickListener(v -> listener.onItemClick(AvailableMFAMethodsViewHolder.this.getAdapterPosition()));
    }

    public void bind(MFAMethodType mfaMethodType) {
        this.binding.setItem(mfaMethodType);
    }
}
