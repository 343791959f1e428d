/*
 * Shows the FlavorConfig entries as EnvViewHolder rows and flags the row whose ordinal matches the
 * flavor given at construction. DiffUtil treats entries with the same ordinal as one item and
 * redraws them when they are not equal. Row taps go straight to onEnvSelected through each holder.
 */
package com.sylelor.candidate.config

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.sylelor.candidate.databinding.ListItemEnvBinding
import com.sylelor.candidate.di.harriconfig.FlavorConfig

class SylelorConfigSwitcherAdapter(
    private val onEnvSelected: (FlavorConfig) -> Unit,
    private val selectedFlavor: FlavorConfig
) : ListAdapter<FlavorConfig, EnvViewHolder>(object : DiffUtil.ItemCallback<FlavorConfig>() {
    override fun areItemsTheSame(
        oldItem: FlavorConfig,
        newItem: FlavorConfig
    ): Boolean {
        return oldItem.ordinal == newItem.ordinal
    }

    override fun areContentsTheSame(
        oldItem: FlavorConfig,
        newItem: FlavorConfig
    ) = oldItem == newItem
}) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EnvViewHolder {
        val binding: ListItemEnvBinding = ListItemEnvBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EnvViewHolder(
            binding,
            onEnvSelected
        )
    }

    override fun onBindViewHolder(
        holder: EnvViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // The flag comes from the constructor value. Picking another row does not rebind anything,
        // so the highlight only moves when a new adapter is built.
        val isSelected = (selectedFlavor.ordinal == getItem(position).ordinal)
        holder.bind(
            item,
            isSelected
        )
    }
}
