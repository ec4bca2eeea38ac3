/*
 * Drives MainActivity under Robolectric against Firestore, covering the ordered game cards, the
 * notice text, the image slider, the unread-notifications dot and the bottom navigation. Each test
 * writes the documents it needs and saves a session for a user. It then starts home through
 * launchHome, which waits on TestData.idle so the screen's reads have answered.
 * findViewHolderForAdapterPosition only finds holders for laid-out rows, so lists are measured and
 * laid out by hand first. Started screens are caught with the activity shadow's
 * nextStartedActivity.
 */
package com.solbelio.app

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use asks FirebaseFirestore.getInstance() again instead of keeping one
     * reference from construction.
     */
    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun grantNotifications() {
        // Granted before each test so MainActivity always starts with the notification permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun launchHome(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        return activity
    }

    private fun RecyclerView.laidOut() = apply {
        // Exact 1000 by 2000 specs give the list a real size, so layout creates a holder for every
        // card and the lookups below find each one.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    @Test
    fun homeShowsOrderedCardsSlidesNoticeAndOpensACard() {
        // "aa" is not in app_config/game_card_order: it comes after the ordered cards.
        db.collection("game_cards").document("aa").set(mapOf("title" to "Arena", "imageUrl" to ""))
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
        val activity = launchHome()

        val cards = activity.findViewById<RecyclerView>(R.id.game_modes_recycler_view).laidOut()
        val titles = (0 until cards.adapter!!.itemCount).map {
            cards.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.game_mode_title).text.toString()
        }
        // Cards named in the order config come first in that order; "aa" sorts before "cs" and
        // "ff" by id yet lands last, so unordered cards follow the ordered ones rather than going
        // by id.
        assertEquals(listOf("Free Fire Battle Royale", "Clash Squad", "Arena"), titles)
        assertEquals("Welcome to Solbelio! New Free Fire tournaments every day.",
            activity.findViewById<TextView>(R.id.notification_text).text.toString())

        // Position 1 is Clash Squad, so the started intent carries its document id "cs" and its
        // title as extras.
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MatchDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("cs", opened.getStringExtra("GAME_CARD_ID"))
        assertEquals("Clash Squad", opened.getStringExtra("GAME_CARD_TITLE"))
    }

    @Test
    fun slidesAreSortedByKeyAndOnlyClickableOnesOpenTheirLink() {
        // linkedMapOf keeps slider2 before slider1 in the stored map, so slider1 showing first
        // proves the slides are sorted by key, not by insertion.
        db.collection("app_controls").document("image_sliders").set(linkedMapOf(
            "slider2" to mapOf("imageUrl" to "https://img.example/2.png", "clickable" to true, "webUrl" to "https://example.org/two"),
            "slider1" to mapOf("imageUrl" to "https://img.example/1.png", "clickable" to false, "webUrl" to "https://example.org/one"),
            "slider3" to mapOf("clickable" to true, "webUrl" to "https://example.org/no-image"),
            "banner" to mapOf("imageUrl" to "https://img.example/b.png")
        ))
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
        val activity = launchHome()

        val slider = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.image_slider)
        @Suppress("UNCHECKED_CAST")
        val adapter = slider.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Of the four entries only slider1 and slider2 become slides: the one with no imageUrl and
        // the one keyed banner add none.
        assertEquals(2, adapter.itemCount)
        // The ViewPager2 is not laid out here, so each slide's holder is created and bound by
        // hand, with view type 0 and a throwaway FrameLayout parent.
        val slides = (0 until 2).map { adapter.createViewHolder(FrameLayout(activity), 0).also { vh -> adapter.bindViewHolder(vh, it) } }

        slides[0].itemView.performClick()
        // slider1 has clickable false, so tapping it starts nothing even though it has a webUrl.
        assertNull(shadowOf(activity).nextStartedActivity)
        slides[1].itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/two", opened.dataString)
    }

    @Test
    fun unreadDotFollowsTheUsersNotifications() {
        db.collection("users").document("newUser").set(mapOf("name" to "New User", "mobile" to "+923110000000"))
        // The session's id picks whose notifications the dot follows; newUser starts with none, so
        // the dot is gone.
        UserSessionManager.saveUserSession(app, "newUser", "+923110000000", "New User")
        val activity = launchHome()
        val dot = activity.findViewById<View>(R.id.notification_indicator)
        assertEquals(View.GONE, dot.visibility)

        // Adding a notification after launch turns the dot on without relaunching, so the dot
        // follows changes while the screen is up.
        db.collection("users").document("newUser").collection("notifications").document("n1")
            .set(mapOf("title" to "Hello", "message" to "Hi"))
        TestData.idle()
        assertEquals(View.VISIBLE, dot.visibility)

        activity.findViewById<View>(R.id.alerts_button).performClick()
        // The dot hides at once on the tap, with no TestData.idle in between, and
        // NotificationsActivity is opened.
        assertEquals(View.GONE, dot.visibility)
        assertEquals(NotificationsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun bottomNavigationOpensWalletLeaderboardStoreAndProfile() {
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
        val activity = launchHome()
        // mapOf keeps insertion order, so Leaderboard is tapped last and the three other taps
        // happen before home starts finishing.
        val targets = mapOf(
            R.id.nav_wallet to WalletActivity::class.java, R.id.nav_store to StoreActivity::class.java,
            R.id.nav_profile to ProfileActivity::class.java, R.id.nav_leaderboard to LeaderboardActivity::class.java
        )
        for ((item, screen) in targets) {
            activity.findViewById<View>(item).performClick()
            // nextStartedActivity hands back each started intent once, so every pass sees only the
            // screen just tapped.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        // Leaderboard replaces home; the other tabs open on top of it.
        assertEquals(true, activity.isFinishing)
    }
}
