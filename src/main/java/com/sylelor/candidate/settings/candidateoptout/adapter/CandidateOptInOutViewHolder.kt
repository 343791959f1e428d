/*
 * Binds one brand row: it shows the item through data binding, sets a toggle that reflects the
 * item's opt-out state, and loads the brand logo through the injected PhotosManager. Toggle
 * changes go straight to the callback the holder was built with, passing the item and the new
 * checked state.
 */
package com.sylelor.candidate.settings.candidateoptout.adapter

import androidx.recyclerview.widget.RecyclerView

import com.sylelor.candidate.R
import com.sylelor.candidate.databinding.ListItemCandidateOptInOutBinding
import com.sylelor.candidate.di.ApplicationDependencyInjector
import com.sylelor.candidate.di.photos.PhotosManager
import com.sylelor.candidate.settings.candidateoptout.CandidateOptInOutItem

import javax.inject.Inject

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CandidateOptInOutViewHolder(
    private val binding: ListItemCandidateOptInOutBinding,
    private val onCandidateOptInOutClicked: (CandidateOptInOutItem, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private var item: CandidateOptInOutItem? = null
    @Inject
    lateinit var photoManager: PhotosManager
    /**
     * Injection runs in the constructor, so photoManager is set before any bind() call; reading it
     * earlier would throw, as it is lateinit.
     */
    init {
        ApplicationDependencyInjector.inject(itemView.context, this)
    }

    fun bind(item: CandidateOptInOutItem) {
        val binding = this.binding
        this.item = item


        binding.candidateOptInOutItem = item
        // Detach the listener first so setting the initial state doesn't trigger a callback
        binding.optOutToggle.setOnCheckedChangeListener(null)
        // Checked means opted in, so an opted-out item shows the toggle off. A later change passes
        // true for opting in and false for opting out.
        binding.optOutToggle.isChecked = !item.isOptedOut
        binding.optOutToggle.setOnCheckedChangeListener { _, isChecked ->
            onCandidateOptInOutClicked.invoke(item, isChecked)
        }

        if (item.logoHref != null) {
            photoManager.loadPhoto(
                item.logoHref,
                binding.brandImage,
                R.drawable.ic_building_gray,
                RoundedCornersTransformation(6, 0)
            )
        }else{
            // This also replaces any logo a recycled row still shows from its previous item.
            binding.brandImage.setImageResource(R.drawable.ic_building_gray)
        }
    }
}
