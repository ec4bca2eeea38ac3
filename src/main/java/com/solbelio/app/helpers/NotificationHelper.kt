/*
 * Shows a local notification when an amount has been shared with another user, posted on one fixed
 * channel. On Android 8.0 and later, call createNotificationChannel before
 * showShareSuccessNotification so that the channel ID used by the builder exists.
 */
package com.solbelio.app.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.solbelio.app.R
import com.solbelio.app.models.User
import java.util.Random

class NotificationHelper(private val context: Context) {

    private val CHANNEL_ID = "TRANSACTION_CHANNEL"
    private val CHANNEL_NAME = "Transactions"
    private val CHANNEL_DESC = "Notifications for successful transactions"

    fun createNotificationChannel() {
        // Notification channels exist only from API 26 (O), so on older versions this does nothing
        // and the builder's channel ID is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                description = CHANNEL_DESC
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose ID already exists does not add a second one, so repeated
            // calls are harmless.
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showShareSuccessNotification(receiver: User, amount: Long) {
        val title = "\uD83D\uDC8E Sharing Successful \u2705"
        // For amount 500 the text reads "💎 500 Shared with" followed by the receiver's name and
        // their mobile in brackets.
        val message = "\uD83D\uDC8E $amount Shared with ${receiver.name} (${receiver.mobile})"

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.onesignal_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        try {
            // A random ID gives each share its own entry instead of replacing the previous one.
            NotificationManagerCompat.from(context).notify(Random().nextInt(), builder.build())
        } catch (e: SecurityException) {
            // A SecurityException occurs when notification permission is missing, and the
            // notification is then dropped after the trace is printed.
            e.printStackTrace()
        }
    }
}
