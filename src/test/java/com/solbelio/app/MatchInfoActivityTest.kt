/*
 * Tests MatchInfoActivity as reached from the Free Fire match list. openInfo saves a session,
 * opens MatchDetailsActivity for card ff and taps a row. It then launches the info screen with the
 * intent that tap started. Each test first adds participant documents under the chosen match, then
 * reads the toolbar title, rules, banner request and participant rows.
 */
package com.solbelio.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MatchInfoActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Participant documents sit under game_cards/ff/upcoming_matches/{match}/participants; the
     * tests key them by slot number as text.
     */
    private fun participants(match: String) = FirebaseFirestore.getInstance().collection("game_cards").document("ff")
        .collection("upcoming_matches").document(match).collection("participants")

    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 5000)
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Taps the card of the [row]th upcoming match of Free Fire and opens the screen with the intent the card sends. */
    private fun openInfo(row: Int): MatchInfoActivity {
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java,
            Intent(app, MatchDetailsActivity::class.java).putExtra("GAME_CARD_ID", "ff")).setup().get()
        TestData.idle()
        // Two seconds of looper time let the match list finish loading before a row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        details.findViewById<RecyclerView>(R.id.matches_recycler_view).rows()[row].performClick()
        val intent = shadowOf(details).nextStartedActivity
        return Robolectric.buildActivity(MatchInfoActivity::class.java, intent).setup().get().also { TestData.idle() }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun soloMatchShowsBannerRulesAndPlayersBySlot() {
        participants("m1").document("10").set(mapOf("ign" to "TenthMan", "slotNumber" to 10, "userId" to "u10", "teamName" to "SOLO"))
        // Row 0 of the list is m1, the solo match the participant above was added to.
        val activity = openInfo(0)

        assertEquals("Solo Sniper Showdown", activity.supportActionBar!!.title)
        assertEquals("1. No hacks or emulators.\n2. Join the room 10 minutes before the start.", activity.findViewById<TextView>(R.id.tv_match_rules).text.toString())
        // The banner's request goes to Glide (which shows the placeholder until the image arrives).
        val banner = activity.findViewById<ImageView>(R.id.iv_match_banner_detail)
        // Glide's target tag on the ImageView holds the pending request, whose text names the
        // model URL, so the check needs no image to load.
        assertTrue(banner.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
            .contains("model=https://img.solbelio.example/m1.png"))
        val rows = activity.findViewById<RecyclerView>(R.id.rv_participants).rows()
        // Rows go by slotNumber as a number: slot 10 comes after slot 2, where sorting the text
        // ids would put "10" before "2".
        assertEquals(listOf("Slot 1 IGN: SaraPro", "Slot 2 IGN: Hamza07", "Slot 10 IGN: TenthMan"),
            rows.map { it.text(R.id.tv_slot_number_participant) + " " + it.text(R.id.tv_participant_ign) })
    }

    @Test
    fun squadMatchGroupsPlayersByTeamWithUnteamedPlayersAfter() {
        // Two Wolves players and one player whose teamName is SOLO join the four Falcons players
        // already stored for m2.
        participants("m2").document("5").set(mapOf("ign" to "WolfOne", "slotNumber" to 5, "teamName" to "Wolves"))
        participants("m2").document("6").set(mapOf("ign" to "WolfTwo", "slotNumber" to 6, "teamName" to "Wolves"))
        participants("m2").document("7").set(mapOf("ign" to "Loner", "slotNumber" to 7, "teamName" to "SOLO"))
        val activity = openInfo(1)

        val rows = activity.findViewById<RecyclerView>(R.id.rv_participants).rows()
        // Two team rows plus one plain row for the SOLO player make three.
        assertEquals(3, rows.size)
        val teams = rows.take(2).map { team ->
            val players = team.findViewById<ViewGroup>(R.id.layout_players_list)
            listOf(team.text(R.id.tv_team_number), team.text(R.id.tv_team_name), team.text(R.id.tv_total_slots)) +
                (0 until players.childCount).map { (players.getChildAt(it) as TextView).text.toString() }
        }
        // Teams are numbered by position, and Total Slots counts each team's players: 4 for
        // Falcons, 2 for Wolves.
        assertEquals(listOf(
            listOf("Team #1", "Falcons", "Total Slots: 4", "Slot 1: SaraPro", "Slot 2: FalconTwo", "Slot 3: FalconThree", "Slot 4: FalconFour"),
            listOf("Team #2", "Wolves", "Total Slots: 2", "Slot 5: WolfOne", "Slot 6: WolfTwo")
        ), teams)
        // The SOLO player comes after the teams as a plain participant row showing its slot.
        assertEquals("Slot 7", rows[2].text(R.id.tv_slot_number_participant))
    }
}
