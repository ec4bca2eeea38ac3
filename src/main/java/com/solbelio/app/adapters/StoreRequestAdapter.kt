/*
 * Displays store requests as read-only rows: item name, category, price, the freeFireId, the code
 * or a dash, the status in capitals and the creation time as stored.
 */
package com.solbelio.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.databinding.ItemStoreRequestBinding
import com.solbelio.app.models.StoreRequest

/**
 * The list is read by reference at bind time; the owner must notify the adapter after changing it.
 */
class StoreRequestAdapter(
    private val requests: MutableList<StoreRequest>
) : RecyclerView.Adapter<StoreRequestAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemStoreRequestBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStoreRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val request = requests[position]
        with(holder.binding) {
            tvItemName.text = request.itemName
            tvCategory.text = request.itemCategory
            // The price is shown with toString, without formatting.
            tvPrice.text = request.price.toString()
            tvFfId.text = "FF ID: ${request.freeFireId}"
            // The code is filled in by the admin once the request is completed.
            tvGarenaCode.text = if (request.garenaCode.isNotEmpty()) "Code: ${request.garenaCode}" else "Code: -"
            // Kotlin's uppercase() ignores the device locale, e.g. "pending" shows as "PENDING".
            tvStatus.text = request.status.uppercase()
            // createdAt is a string and is shown exactly as stored.
            tvDate.text = request.createdAt
        }
    }

    override fun getItemCount() = requests.size
}
