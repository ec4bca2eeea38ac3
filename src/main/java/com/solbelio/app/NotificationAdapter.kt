/*
 * Binds a list of notifications to rows showing a title and a formatted time, and opens a detail
 * dialog when a row is tapped. The adapter keeps the list reference it is given and reads it on
 * every call, so the owner can change that list in place and then notify. Each bind formats the
 * timestamp once and reuses that string for both the row and its dialog.
 */
package com.solbelio.app

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.databinding.NotificationItemBinding
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationAdapter(
    private val context: Context,
    private val notifications: List<Notification>
) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = NotificationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = notifications[position]
        holder.binding.notificationTitle.text = notification.title

        // hh is the 12-hour clock and a is the AM/PM marker, so a timestamp at 14:05 shows its
        // time as 02:05 PM; the marker text follows the device locale.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())
        // Format the full date and time, or use a generic "Just Now"
        val formattedDateTime = notification.timestamp?.toDate()?.let {
            dateFormat.format(it)
        } ?: "Just Now"
        holder.binding.notificationTimestamp.text = formattedDateTime

        // Click listener on the entire item view to show the dialog
        holder.itemView.setOnClickListener {
            // The listener captures this row's notification and its already formatted string, so
            // the dialog shows the same text as the row; rebinding a recycled holder replaces the
            // listener.
            showCustomNotificationDialog(notification, formattedDateTime)
        }
    }

    /**
     * Inflates the custom dialog layout and populates the views.
     */
    private fun showCustomNotificationDialog(notification: Notification, formattedDateTime: String) {
        // 1. Inflate the custom layout
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_notification_details, null)

        // 2. Build the Dialog
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(dialogView)
        // The view is attached before create so the built dialog uses the inflated layout.
        val alertDialog = dialogBuilder.create()

        // 3. Set transparent window background
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 4. Find views in the inflated custom layout
        val titleView = dialogView.findViewById<TextView>(R.id.tv_dialog_notif_title)
        // Lookups go through dialogView rather than the activity because these views belong to the
        // inflated dialog layout.
        val messageView = dialogView.findViewById<TextView>(R.id.tv_dialog_notif_message)
        val dateView = dialogView.findViewById<TextView>(R.id.tv_dialog_notif_date)
        val closeButton = dialogView.findViewById<MaterialButton>(R.id.btn_dialog_notif_close)

        // 5. Populate data
        titleView.text = notification.title
        messageView.text = notification.message
        dateView.text = formattedDateTime // Set the full timestamp

        // 6. Set the close action
        closeButton.setOnClickListener {
            alertDialog.dismiss()
        }

        // Shown only after every view is filled and the close button is wired.
        alertDialog.show()
    }


    override fun getItemCount(): Int {
        // Read from the shared list on every call, so the count stays correct only if the owner
        // notifies after changing it.
        return notifications.size
    }

    inner class NotificationViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
