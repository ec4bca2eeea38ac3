/*
 * Shows numbered slots and lets the user pick up to maxSelection free ones, reporting the picks
 * through onSlotClicked. Positions are 0-based, while slot numbers, joinedSlots and the reported
 * set are 1-based, so position p is slot p + 1. Selection lives in selectedPositions. Each click
 * edits it, rebinds only that row through notifyItemChanged so onBindViewHolder restyles it, then
 * reports the whole set.
 */
package com.solbelio.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.R
import com.solbelio.app.databinding.ItemSlotBinding

class SlotAdapter(
    private val totalSlots: Int,
    private val joinedSlots: Set<Int>,
    private val maxSelection: Int,
    private val onSlotClicked: (Set<Int>) -> Unit
) : RecyclerView.Adapter<SlotAdapter.SlotViewHolder>() {

    /**
     * Set in onCreateViewHolder, which runs before any row or click listener exists, so the toast
     * can use it.
     */
    private lateinit var context: Context
    /**
     * Holds 0-based adapter positions, not slot numbers. Its size never exceeds maxSelection
     * because adds are only made below the cap.
     */
    private var selectedPositions = mutableSetOf<Int>()

    inner class SlotViewHolder(val binding: ItemSlotBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        context = parent.context
        val binding = ItemSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SlotViewHolder(binding)
    }

    override fun getItemCount(): Int = totalSlots

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        val slotNumber = position + 1
        val binding = holder.binding

        binding.tvSlotNumber.text = slotNumber.toString()

        // Style the slot by its state: joined, selected or available
        if (joinedSlots.contains(slotNumber)) {
            binding.root.isEnabled = false
            binding.root.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.slot_bg_joined)
            binding.tvSlotNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.slot_text_joined))

        } else if (selectedPositions.contains(position)) {
            binding.root.isEnabled = true
            binding.root.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.slot_bg_selected)
            binding.tvSlotNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.slot_text_selected))
        } else {
            binding.root.isEnabled = true
            binding.root.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.slot_bg_available)
            binding.tvSlotNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.slot_text_available))
        }

        holder.itemView.setOnClickListener {

            // Reads the position at click time instead of the bound one, and drops clicks that
            // report NO_POSITION.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener

            // Ignore already joined slots
            if (joinedSlots.contains(currentPosition + 1)) return@setOnClickListener

            if (selectedPositions.contains(currentPosition)) {
                // Deselect

                selectedPositions.remove(currentPosition)
                notifyItemChanged(currentPosition)
            }
            else {
                // Select

                if (selectedPositions.size < maxSelection) {
                    selectedPositions.add(currentPosition)
                    notifyItemChanged(currentPosition)
                } else {
                    // At the cap the set is unchanged, yet the callback below still runs with the
                    // current picks. Example: with maxSelection 2 and positions {0, 4} picked,
                    // tapping position 1 shows this toast and reports {1, 5}.
                    Toast.makeText(context, "You can only select $maxSelection slots", Toast.LENGTH_SHORT).show()
                }
            }

            onSlotClicked(selectedPositions.map { it + 1 }.toSet())
        }
    }
}
