/*
 * Binds SliderItem slides to rows, loading each image URL with Glide and, for clickable slides
 * with a link, opening that link through an ACTION_VIEW intent.
 */
package com.solbelio.app

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solbelio.app.databinding.SliderItemBinding

/**
 * The list is read by reference at bind time; a change to it shows only after the owner notifies
 * the adapter.
 */
class ImageSliderAdapter(
    private val items: MutableList<SliderItem>
) : RecyclerView.Adapter<ImageSliderAdapter.SliderViewHolder>() {

    inner class SliderViewHolder(val binding: SliderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val binding = SliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SliderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        val item = items[position]
        // Glide ties the load to the row's context, and loading into a reused ImageView replaces
        // any earlier request for that view.
        Glide.with(holder.itemView.context)
            .load(item.imageUrl)
            .into(holder.binding.sliderImage)

        // Only clickable slides with a link open it; the listener is cleared for the others because rows are recycled.
        if (item.clickable && item.webUrl.isNotEmpty()) {
            holder.binding.sliderImage.setOnClickListener {
                it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.webUrl)))
            }
        } else {
            holder.binding.sliderImage.setOnClickListener(null)
        }
    }

    override fun getItemCount() = items.size
}
