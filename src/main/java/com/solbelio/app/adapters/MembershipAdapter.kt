/*
 * Shows store membership items as cards with a name, duration, description, price and an optional
 * image. When the buy button is tapped, the item is passed to the buy callback. Items whose status
 * is sold_out show a sold-out label instead of the button and are drawn faded.
 */
package com.solbelio.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solbelio.app.R
import com.solbelio.app.models.StoreItem
import com.google.android.material.button.MaterialButton

class MembershipAdapter(
    private val items: List<StoreItem>,
    private val onBuyClick: (StoreItem) -> Unit
) : RecyclerView.Adapter<MembershipAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.iv_item_image)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvDuration: TextView = view.findViewById(R.id.tv_duration)
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val btnBuy: MaterialButton = view.findViewById(R.id.btn_buy)
        val tvSoldOut: TextView = view.findViewById(R.id.tv_sold_out)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_membership, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvName.text = item.name
        holder.tvDuration.text = item.duration
        holder.tvDescription.text = item.description
        holder.tvPrice.text = item.price.toString()

        // Glide is asked to load only when a URL is present, so an empty string makes no image
        // request.
        if (item.imageUrl.isNotEmpty()) {
            Glide.with(holder.itemView.context)
                .load(item.imageUrl)
                .into(holder.ivImage)
        }

        // Both branches set the button and label visibility and the row alpha, so a recycled card
        // switching between states shows the right one. An alpha of 0.5 draws sold-out rows at
        // half opacity.
        if (item.status == "sold_out") {
            holder.btnBuy.visibility = View.GONE
            holder.tvSoldOut.visibility = View.VISIBLE
            holder.itemView.alpha = 0.5f
        } else {
            holder.btnBuy.visibility = View.VISIBLE
            holder.tvSoldOut.visibility = View.GONE
            holder.itemView.alpha = 1.0f
            // The listener is attached only for buyable items and captures this item, so a tap
            // reports the item bound at that time.
            holder.btnBuy.setOnClickListener { onBuyClick(item) }
        }
    }

    override fun getItemCount() = items.size
}
