/*
 * Tests the leaderboard screen. Each test writes users, saves a session, launches the activity and
 * reads the laid-out rows for name, winnings, rank text and medal. The expected lists include
 * users these tests do not write, so results rest on the users already stored when each test
 * starts.
 */
package com.solbelio.app

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderboardActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val users get() = FirebaseFirestore.getInstance().collection("users")

    private fun launch(): LeaderboardActivity {
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
        return Robolectric.buildActivity(LeaderboardActivity::class.java, Intent(app, LeaderboardActivity::class.java))
            .setup().get().also { TestData.idle() }
    }

    /** The laid-out rows of the leaderboard. */
    private fun LeaderboardActivity.rows(): List<View> {
        val rv = findViewById<RecyclerView>(R.id.leaderboard_recycler_view)
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1000 by 5000 layout then gives room
        // for every row, so each position has a holder.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 5000)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun ranksUsersByWinningsWithoutHiddenOnesAndMedalsTheTopThree() {
        // This user outranks everyone by coins but is flagged hideFromLeaderboard, so it must not
        // appear at all.
        users.document("hidden").set(mapOf("name" to "Hidden Pro", "totalWonCoins" to 1000, "hideFromLeaderboard" to true))
        users.document("u3").set(mapOf("name" to "Bilal Raza", "totalWonCoins" to 100))
        users.document("u4").set(mapOf("name" to "Zara Ali", "totalWonCoins" to 60))
        val rows = launch().rows()

        assertEquals(listOf("Ali Khan", "Sara Ahmed", "Bilal Raza", "Zara Ali"), rows.map { it.text(R.id.tvPlayerName) })
        // Rows go by totalWonCoins from high to low: 850 and 320 for the two stored users, then
        // the 100 and 60 written here.
        assertEquals(listOf("850", "320", "100", "60"), rows.map { it.text(R.id.tvWinnings) })
        listOf(R.drawable.positions1, R.drawable.postions2, R.drawable.positions3).forEachIndexed { i, medal ->
            val image = rows[i].findViewById<ImageView>(R.id.ivRankMedal)
            assertEquals(View.VISIBLE, image.visibility)
            assertEquals(medal, shadowOf(image.drawable).createdFromResId)
        }
        // Below the top three the medal is hidden and the rank shows as text, "#4" for the fourth
        // row.
        assertEquals(View.GONE, rows[3].findViewById<View>(R.id.ivRankMedal).visibility)
        assertEquals("#4", rows[3].text(R.id.tvRankNumber))
    }

    @Test
    fun onlyTheTopThirtyAreListed() {
        for (i in 1..40) users.document("player$i").set(mapOf("name" to "Player $i", "totalWonCoins" to i))
        val rows = launch().rows()

        // Two stored users rank above all forty, so Player 40 is #3 and Player 13, the 28th of the
        // forty, is #30; Players 1 to 12 are cut.
        assertEquals(30, rows.size)
        assertEquals("Player 13", rows.last().text(R.id.tvPlayerName))
        assertEquals("#30", rows.last().text(R.id.tvRankNumber))
    }

    @Test
    fun bottomNavigationOpensTheOtherTabs() {
        val screen = launch()
        screen.findViewById<View>(R.id.nav_store).performClick()

        assertEquals(StoreActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Moving to another tab finishes the leaderboard instead of stacking on it.
        assertTrue(screen.isFinishing)
    }
}
