/*
 * Shows a list of StoreItem top-up packages in a RecyclerView and passes the tapped item to the
 * onBuyClick callback given by the owner. onCreateViewHolder inflates a row that is not attached
 * to its parent. onBindViewHolder fills a recycled row from items at that position.
 */
package com.solbelio.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.databinding.ItemTopupPackageBinding
import com.solbelio.app.models.StoreItem

/**
 * The adapter reads items by index and size but never changes the list or notifies itself, so any
 * edit to the list is up to the owner.
 */
class TopUpAdapter(
    private val items: MutableList<StoreItem>,
    private val onBuyClick: (StoreItem) -> Unit
) : RecyclerView.Adapter<TopUpAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemTopupPackageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTopupPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // The package image is the layout's own animation, so imageUrl is not loaded here.
            tvDiamondAmount.text = "${item.diamondAmount} Diamonds"
            tvDescription.text = item.description
            // Price is shown with plain toString, so its text depends on the field's type and no
            // currency sign is added.
            tvPrice.text = item.price.toString()

            // Same states as MembershipAdapter: only "sold_out" hides the buy button and dims the row.
            if (item.status == "sold_out") {
                btnBuy.visibility = View.GONE
                tvSoldOut.visibility = View.VISIBLE
                holder.itemView.alpha = 0.5f
            } else {
                // Both branches reset visibility and alpha because rows are recycled, so a
                // sold-out row's dimming would otherwise carry over to an available item bound
                // later.
                btnBuy.visibility = View.VISIBLE
                tvSoldOut.visibility = View.GONE
                holder.itemView.alpha = 1.0f
                // The listener is set on every bind so a recycled button reports the item now in
                // that row, not one bound earlier.
                btnBuy.setOnClickListener { onBuyClick(item) }
            }
        }
    }

    override fun getItemCount() = items.size
}
