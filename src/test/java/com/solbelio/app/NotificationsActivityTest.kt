/*
 * Drives NotificationsActivity under Robolectric as a signed-in user and checks both of its tabs.
 * The first test covers the list shown at launch, its order, and the details dialog opened by
 * tapping a row. The second covers the own-notifications tab, both with entries and in its empty
 * state. launch saves a session for the given uid before building the activity, so the screen
 * loads that user's data. titles forces a layout so every adapter position has a view holder to
 * read.
 */
package com.solbelio.app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.time.Instant
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Only the uid matters to these tests, so phone and name are saved empty; the session must be
     * written before buildActivity, or the activity would start without this user.
     */
    private fun launch(uid: String): NotificationsActivity {
        UserSessionManager.saveUserSession(app, uid, "", "")
        return Robolectric.buildActivity(NotificationsActivity::class.java, Intent(app, NotificationsActivity::class.java))
            .setup().get().also { TestData.idle() }
    }

    private fun NotificationsActivity.list() = findViewById<RecyclerView>(R.id.notifications_recycler_view)

    /** The titles the list shows, laid out. */
    private fun NotificationsActivity.titles(): List<String> {
        val rv = list()
        // Without an explicit measure and layout the RecyclerView has bound no view holders, and
        // findViewHolderForAdapterPosition would return null and fail the !! below. The 2000-pixel
        // height has to hold every row, because an off-screen position also has no holder.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        return (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.notification_title).text.toString()
        }
    }

    /**
     * Idles after the click so the list loaded for the new tab is settled before the caller reads
     * titles or visibility.
     */
    private fun NotificationsActivity.tab(id: Int) {
        findViewById<View>(id).performClick()
        TestData.idle()
    }

    @Test
    fun adminTabListsNewestFirstAndOpensDetails() {
        val screen = launch("sampleUser1")

        // Newest first: the expected stored entries put Maintenance after Welcome in time.
        assertEquals(listOf("Maintenance", "Welcome"), screen.titles())
        screen.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        fun shown(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals("Maintenance", shown(R.id.tv_dialog_notif_title))
        assertEquals("The store is closed on Sunday from 2 to 4 am.", shown(R.id.tv_dialog_notif_message))
        // The dialog's date must equal the row's timestamp text exactly, so a change to either
        // date format alone breaks this assertion.
        assertEquals(
            screen.list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.notification_timestamp).text.toString(),
            shown(R.id.tv_dialog_notif_date)
        )
        dialog.findViewById<View>(R.id.btn_dialog_notif_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun myTabListsOwnNotificationsNewestFirstOrEmptyState() {
        // Written before launch so the tab finds it on its first load; its timestamp must be later
        // than the stored entry's for it to head the list.
        FirebaseFirestore.getInstance().collection("users").document("sampleUser1").collection("notifications").document("n2")
            .set(mapOf("title" to "Coins received", "message" to "Sara sent you 20 coins.",
                "timestamp" to Timestamp(Date.from(Instant.parse("2026-12-20T10:00:00Z")))))
        val screen = launch("sampleUser1")
        screen.tab(R.id.my_notifications_button)
        assertEquals(listOf("Coins received", "Deposit approved"), screen.titles())

        // A uid with no notifications: the tab hides the list and shows the empty view instead.
        val empty = launch("newUser")
        empty.tab(R.id.my_notifications_button)
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.no_notifications_view).visibility)
        assertEquals(View.GONE, empty.list().visibility)
    }
}
