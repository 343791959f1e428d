/*
 * Holds one environment row: bind stores the FlavorConfig and its selected flag in the
 * data-binding layout, and a tap on the row passes the stored config to the callback.
 */
package com.sylelor.candidate.config

import com.sylelor.candidate.databinding.ListItemEnvBinding
import com.sylelor.candidate.di.harriconfig.FlavorConfig

import androidx.recyclerview.widget.RecyclerView

class EnvViewHolder(
    private val binding: ListItemEnvBinding,
    onEnvSelected: (FlavorConfig) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener reads flavorConfig when tapped, so bind must run before any tap can reach
        // this lateinit field.
        binding.root.setOnClickListener {
            onEnvSelected(flavorConfig)
        }
    }

    lateinit var flavorConfig: FlavorConfig

    fun bind(
        item: FlavorConfig,
        isSelected: Boolean
    ) {
        flavorConfig = item
        binding.flavorConfig = flavorConfig
        binding.isSelected = isSelected
    }
}
