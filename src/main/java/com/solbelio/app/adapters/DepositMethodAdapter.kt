package com.solbelio.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.R
import com.solbelio.app.models.DepositMethod

/**
 * Adapter for the list of deposit methods, keeping track of the selected one.
 */
class DepositMethodAdapter(
    private val context: Context,
    private val methods: List<DepositMethod>,
    private val onItemClick: (DepositMethod) -> Unit
) : RecyclerView.Adapter<DepositMethodAdapter.ViewHolder>() {

    // Defaults to the first item when the list is not empty.
    private var selectedPosition = if (methods.isNotEmpty()) 0 else -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val methodCard: CardView = view.findViewById(R.id.card_root)
        val methodLogo: ImageView = view.findViewById(R.id.iv_method_logo)
        val methodName: TextView = view.findViewById(R.id.tv_method_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_deposit_method, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val method = methods[position]

        holder.methodName.text = method.name

        // Dynamically find the correct icon from drawable
        val imageResId = context.resources.getIdentifier(method.id.lowercase(), "drawable", context.packageName)
        // getIdentifier returns 0 when no drawable matches the lowercased method id, so any
        // unknown id falls back to the app logo.
        if (imageResId != 0) {
            holder.methodLogo.setImageResource(imageResId)
        } else {
            holder.methodLogo.setImageResource(R.drawable.applogo) // Fallback icon
        }

        // Update styling based on whether the item is selected
        if (position == selectedPosition) {
            // This is the ACTIVE orange style
            holder.methodCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.button_orange_active))
            holder.methodName.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        } else {
            // This is the INACTIVE gray style
            holder.methodCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.button_gray_inactive))
            holder.methodName.setTextColor(ContextCompat.getColor(context, android.R.color.black))
        }

        holder.itemView.setOnClickListener {
            // Reads the holder's current position at click time rather than the bound position, so
            // the right row is selected even after items shift.
            val previousSelected = selectedPosition
            selectedPosition = holder.adapterPosition
            // Both the old and new rows are redrawn so only one shows the orange style; a click on
            // the already selected row just redraws it twice.
            notifyItemChanged(previousSelected) // Redraw the old item
            notifyItemChanged(selectedPosition) // Redraw the new item
            // The callback fires after the selection changes, so the listener sees the new
            // highlight already queued.
            onItemClick(method)
        }
    }

    override fun getItemCount() = methods.size

    /**
     * Re-selects the first item.
     */
    fun selectFirstItem() {
        // With an empty list the selection stays at -1 and no redraw is requested.
        if (methods.isNotEmpty()) {
            val previousSelected = selectedPosition
            selectedPosition = 0
            // When nothing was selected before, previousSelected is -1.
            notifyItemChanged(previousSelected)
            notifyItemChanged(selectedPosition)
        }
    }
}
