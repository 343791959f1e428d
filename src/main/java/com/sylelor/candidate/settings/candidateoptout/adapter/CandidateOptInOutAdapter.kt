/*
 * Shows CandidateOptInOutItem rows through ListAdapter. ListAdapter compares each submitted list
 * with the previous one off the main thread and rebinds only the rows that differ. Every holder is
 * built with the same switch callback, and binding just passes it the item at that position.
 */
package com.sylelor.candidate.settings.candidateoptout.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.sylelor.candidate.databinding.ListItemCandidateOptInOutBinding
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutItem

/**
 * The talent-pool brands of CandidateOptInOutActivity, one row each with its opt-in switch;
 * onCandidateOptInOutClicked gets the row's item and the switch's new state.
 */
class CandidateOptInOutAdapter(
    private val onCandidateOptInOutClicked: (CandidateOptInOutItem, Boolean) -> Unit
) : ListAdapter<CandidateOptInOutItem, CandidateOptInOutViewHolder>(DIFF) {

    /**
     * The callback goes to the holder once, at creation. Holders are reused for other items, so
     * the holder must take the item from bind, not from creation time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CandidateOptInOutViewHolder =
        CandidateOptInOutViewHolder(
            ListItemCandidateOptInOutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onCandidateOptInOutClicked
        )

    override fun onBindViewHolder(holder: CandidateOptInOutViewHolder, position: Int) =
        holder.bind(getItem(position))

    private companion object {
        // Rows match by id. A matched row is rebound only when contentEquals returns false: for
        // example, the same id with contentEquals false rebinds that row alone, while a new id
        // inserts a row.
        val DIFF = object : DiffUtil.ItemCallback<CandidateOptInOutItem>() {
            override fun areItemsTheSame(oldItem: CandidateOptInOutItem, newItem: CandidateOptInOutItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CandidateOptInOutItem, newItem: CandidateOptInOutItem) =
                oldItem.contentEquals(newItem)
        }
    }
}
