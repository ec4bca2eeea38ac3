/*
 * Drives MatchDetailsActivity, the screen a game card opens, through its upcoming, ongoing and
 * results lists and its join flows for card ff. openCard saves a session and launches with the
 * card extras. settle advances past the list's loading delay, and rows lays a list out so every
 * row has a holder. Join tests start with pickSlots, pass through the slot, profile, low-balance
 * and team dialogs, then check toasts, depositBalance and the written participant documents.
 * dialog() returns the most recently shown dialog, so each check reads the latest one.
 */
package com.solbelio.app

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MatchesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseFirestore.getInstance()
    private val ff get() = db.collection("game_cards").document("ff")
    private fun user(uid: String) = db.collection("users").document(uid)
    /**
     * A join writes each participant under its slot number as document id, so slot 3 of m1 is read
     * here.
     */
    private fun participant(match: String, slot: Int) =
        ff.collection("upcoming_matches").document(match).collection("participants").document("$slot")

    /**
     * Kept so a test can recreate the activity and read the new instance through controller.get().
     */
    private lateinit var controller: ActivityController<MatchDetailsActivity>

    /** Opens a game card as GameModeAdapter does, for the given signed-in user. */
    private fun openCard(uid: String = "sampleUser1", card: String = "ff", title: String = "Free Fire Battle Royale"): MatchDetailsActivity {
        UserSessionManager.saveUserSession(app, uid, "", "")
        val intent = Intent(app, MatchDetailsActivity::class.java).putExtra("GAME_CARD_ID", card).putExtra("GAME_CARD_TITLE", title)
        controller = Robolectric.buildActivity(MatchDetailsActivity::class.java, intent).setup()
        return controller.get().also { settle() }
    }

    /** Runs the main looper past the list's minimum loading time. */
    private fun settle() {
        TestData.idle()
        // idle is repeated after the advance for work that only starts once the delay has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        TestData.idle()
    }

    /** Lays out every row, lets the rows' own queries answer, and lays them out again at full height. */
    private fun RecyclerView.rows(): List<View> {
        val layOut = {
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 5000)
        }
        layOut()
        TestData.idle()
        layOut()
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun list(activity: MatchDetailsActivity) = activity.findViewById<RecyclerView>(R.id.matches_recycler_view).rows()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun dialog() = ShadowDialog.getLatestDialog()

    /** Taps Join on the match's card and picks [slots] in the slot dialog. */
    private fun pickSlots(activity: MatchDetailsActivity, row: Int, vararg slots: Int): Dialog {
        list(activity)[row].findViewById<View>(R.id.join_button).performClick()
        TestData.idle()
        val dialog = dialog()
        val grid = dialog.findViewById<RecyclerView>(R.id.rv_slots).rows()
        // Slot numbers count from 1 and grid positions from 0, so slot 3 is grid row 2.
        slots.forEach { grid[it - 1].performClick() }
        return dialog
    }

    @Test
    fun gameCardOpensUpcomingMatchesInTimeOrder() {
        // "zz" sorts after m1 and m2 by id, but its matchTime is earlier, so listing it first
        // shows the order goes by time.
        ff.collection("upcoming_matches").document("zz").set(mapOf("title" to "Early Bird Solo", "matchType" to "SOLO",
            "totalPlayers" to 10, "matchTime" to Timestamp(Date(1_799_000_000_000))))
        val activity = openCard()

        assertEquals("UPCOMING MATCHES", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("Free Fire Battle Royale", activity.findViewById<TextView>(R.id.toolbar_subtitle).text.toString())
        val rows = list(activity)
        assertEquals(listOf("Early Bird Solo", "Solo Sniper Showdown", "Squad Clash Night"), rows.map { it.text(R.id.match_title) })
        val m1 = rows[1]
        // Formatted with the default locale and time zone, the same pattern the row shows, so the
        // check holds on any machine.
        val matchTime = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(Date.from(java.time.Instant.parse("2027-01-15T14:00:00Z")))
        assertEquals(matchTime, m1.text(R.id.match_datetime))
        // m1 holds 48 slots with two taken, so it shows 2/48 and 46 left; the button reads Join
        // because this user has not joined it.
        assertEquals(listOf("500", "10", "20", "SOLO", "Bermuda", "2/48", "46 slots left", "Join"),
            listOf(R.id.prize_pool_text, R.id.per_kill_text, R.id.entry_fee_text, R.id.type_text, R.id.map_text,
                R.id.slots_text, R.id.slots_left_text, R.id.join_button).map { m1.text(it) })

        controller.recreate() // a rotation restores the list's fragment, which loads the matches again
        settle()
        // After recreate the titles must come back in the same order as the first load.
        assertEquals(rows.map { it.text(R.id.match_title) }, list(controller.get()).map { it.text(R.id.match_title) })
    }

    @Test
    fun soloJoinTakesAFreeSlotChargesTheFeeAndShowsTheRoomButton() {
        val activity = openCard()
        val dialog = pickSlots(activity, 0, 3)
        val grid = dialog.findViewById<RecyclerView>(R.id.rv_slots)
        assertEquals("(46 slots available)", dialog.text(R.id.tv_available_slots_info))
        // Slots 1 and 2 are taken and disabled; only slot 3 of the first three can be picked.
        assertEquals(listOf(false, false, true), (0..2).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.isEnabled })
        // One slot is picked, and the dialog shows one of one allowed.
        assertEquals("Selected 1/1 slots", dialog.text(R.id.tv_slot_error_message))

        dialog.findViewById<View>(R.id.btn_submit_joining).performClick()
        TestData.idle()

        assertEquals("Joined slot 3! Entry fee deducted.", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        // From 500 the user held, the 20 entry fee leaves 480.
        assertEquals(480L, user("sampleUser1").get().result.getLong("depositBalance"))
        val joined = participant("m1", 3).get().result
        // accountNumber holds the stored mobile even though openCard leaves the session's mobile
        // empty, so the join does not take it from the session.
        assertEquals(listOf("AliFF", "123456789", "sampleUser1", "+923001234567"),
            listOf("ign", "gameUid", "userId", "accountNumber").map { joined.getString(it) })
        assertEquals(3L, joined.getLong("slotNumber"))
        // Once joined, the row's button turns to Room.
        assertEquals("Room", list(activity)[0].text(R.id.join_button))
    }

    @Test
    fun soloJoinRefusesADroppedBalanceASecondEntryAndATakenSlot() {
        val activity = openCard()
        val dialog = pickSlots(activity, 0, 3)
        // Each submit reruns the checks against the store as it is now, so one open dialog can hit
        // one refusal after another.
        val submit = { dialog.findViewById<View>(R.id.btn_submit_joining).performClick(); TestData.idle(); ShadowToast.getTextOfLatestToast() }

        // 5 is below the 20 fee.
        user("sampleUser1").update("depositBalance", 5)
        assertEquals("Failed: Not enough balance.", submit())
        user("sampleUser1").update("depositBalance", 500)

        // A participant document carrying this user's id counts as already joined, even on another
        // slot.
        participant("m1", 9).set(mapOf("userId" to "sampleUser1", "slotNumber" to 9))
        assertEquals("Failed: You have already joined this match.", submit())
        // Giving slot 9 to another user clears that refusal before the next one is set up.
        participant("m1", 9).set(mapOf("userId" to "rival", "slotNumber" to 9))

        // Slot 3 was free when picked; taking it now makes the submit lose the race.
        participant("m1", 3).set(mapOf("userId" to "rival", "slotNumber" to 3))
        assertEquals("Failed: Slot 3 was just taken!", submit())
        assertEquals("Failed: Slot 3 was just taken!", dialog.text(R.id.tv_slot_error_message))
        assertTrue(dialog.isShowing)
        // None of the refusals deducted the fee or overwrote the taken slot.
        assertEquals(500L, user("sampleUser1").get().result.getLong("depositBalance"))
        assertEquals("rival", participant("m1", 3).get().result.getString("userId"))
    }

    @Test
    fun joinAsksForMissingGameDetailsThenForDepositWhenTheBalanceIsShort() {
        // An empty inGameName sends Join to the profile dialog first, and 5 is short of the 20
        // fee.
        user("sampleUser1").update(mapOf("inGameName" to "", "depositBalance" to 5))
        val activity = openCard()
        list(activity)[0].findViewById<View>(R.id.join_button).performClick()
        TestData.idle()

        val profile = dialog()
        val save = { profile.findViewById<View>(R.id.btn_save_profile).performClick(); TestData.idle(); profile.text(R.id.tv_profile_error) }
        // The UID field is cleared too, so the first save fails on the empty name and the next on
        // the empty UID, showing the order of the two checks.
        profile.findViewById<EditText>(R.id.et_game_uid).setText("")
        assertEquals("Please enter your In-Game Name", save())
        profile.findViewById<EditText>(R.id.et_ign).setText("AliNew")
        assertEquals("Please enter your In-Game UID", save())
        profile.findViewById<EditText>(R.id.et_game_uid).setText("111222333")
        save()
        assertFalse(profile.isShowing)
        // A good save writes both values to the user document and closes the dialog.
        assertEquals(listOf("AliNew", "111222333"), listOf("inGameName", "inGameUid").map { user("sampleUser1").get().result.getString(it) })

        // Saving continues to the balance check: 5 of the 20 entry fee.
        val lowBalance = dialog()
        // The 20 fee minus the 5 held gives the 15 in the message.
        assertEquals("You need 15 more Diamonds \uD83D\uDC8E\nto join this match. Deposit now!", lowBalance.text(R.id.tv_low_balance_message))
        lowBalance.findViewById<View>(R.id.btn_add_now).performClick()
        assertEquals(WalletActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun squadJoinWritesEveryPlayerAndChargesTheLeaderOnce() {
        val activity = openCard()
        // Row 1 is the squad match m2; slots 5 to 8 are picked, one for the leader and three for
        // teammates.
        val slots = pickSlots(activity, 1, 5, 6, 7, 8)
        slots.findViewById<View>(R.id.btn_submit_joining).performClick()
        TestData.idle()

        val team = dialog()
        assertFalse(slots.isShowing)
        // The leader's name and UID come from the user document, and one teammate row is added per
        // extra slot: three for four slots.
        assertEquals("AliFF", team.text(R.id.et_leader_ign))
        assertEquals("123456789", team.text(R.id.et_leader_uid))
        val mates = team.findViewById<ViewGroup>(R.id.layout_teammates)
        assertEquals(3, mates.childCount)
        team.findViewById<View>(R.id.btn_submit_team).performClick()
        // Submitting with no team name is refused in the dialog's error text before anything is
        // written.
        assertEquals("Please enter a Team Name.", team.text(R.id.tv_team_error))

        team.findViewById<EditText>(R.id.et_team_name).setText("Wolves")
        (0 until 3).forEach {
            mates.getChildAt(it).findViewById<EditText>(R.id.et_teammate_ign).setText("Wolf${it + 2}")
            mates.getChildAt(it).findViewById<EditText>(R.id.et_teammate_uid).setText("90${it + 2}")
        }
        team.findViewById<View>(R.id.btn_submit_team).performClick()
        TestData.idle()

        assertEquals("Team 'Wolves' joined successfully! Slots: 5, 6, 7, 8", ShadowToast.getTextOfLatestToast())
        // Only the leader pays, in one deduction: 500 becomes 460.
        assertEquals(460L, user("sampleUser1").get().result.getLong("depositBalance"))
        val players = (5..8).map { participant("m2", it).get().result }
        assertEquals(listOf("AliFF", "Wolf2", "Wolf3", "Wolf4"), players.map { it.getString("ign") })
        assertEquals(listOf("123456789", "902", "903", "904"), players.map { it.getString("gameUid") })
        // Only the leader's document carries a userId; each teammate's is empty.
        assertEquals(listOf("sampleUser1", "", "", ""), players.map { it.getString("userId") })
        assertTrue(players.all { it.getString("teamName") == "Wolves" })
        assertEquals("Room", list(activity)[1].text(R.id.join_button))
    }

    @Test
    fun roomSheetShowsAndCopiesTheRoomOrSaysItIsNotOutYet() {
        val activity = openCard("sampleUser2")
        val rows = list(activity)
        // sampleUser2 has joined both stored matches, so both rows show Room instead of Join.
        assertEquals(listOf("Room", "Room"), rows.map { it.text(R.id.join_button) })

        rows[0].findViewById<View>(R.id.join_button).performClick()
        TestData.idle()
        val room = dialog()
        // m1 has its room id and password set; m2 has neither, so its sheet shows Coming soon for
        // both.
        assertEquals("Room ID: 7788990", room.text(R.id.tvRoomId))
        assertEquals("Room Pass: solo27", room.text(R.id.tvRoomPass))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        room.findViewById<View>(R.id.btnCopyRoomId).performClick()
        // Each copy button puts only the bare value on the clipboard, without its label.
        assertEquals("7788990", clipboard.primaryClip!!.getItemAt(0).text.toString())
        room.findViewById<View>(R.id.btnCopyRoomPass).performClick()
        assertEquals("solo27", clipboard.primaryClip!!.getItemAt(0).text.toString())

        rows[1].findViewById<View>(R.id.join_button).performClick()
        TestData.idle()
        assertEquals("Room ID: Coming soon", dialog().text(R.id.tvRoomId))
        assertEquals("Room Pass: Coming soon", dialog().text(R.id.tvRoomPass))
    }

    @Test
    fun ongoingWatchOpensTheStreamAndResultsListPlayersByRank() {
        // Ranks are stored as text keys out of order; the dialog lists them as numbers 1, 2, 10,
        // where text order would give 1, 10, 2.
        ff.collection("match_results").document("r1").update("results", mapOf(
            "2" to mapOf("ign" to "SaraPro", "playerKills" to 5, "playerWinnings" to 105),
            "10" to mapOf("ign" to "Late", "playerKills" to 0, "playerWinnings" to 0),
            "1" to mapOf("ign" to "AliFF", "playerKills" to 8, "playerWinnings" to 190)
        ))
        val activity = openCard()
        // The bottom tabs switch this same screen between lists, and each switch loads anew, so
        // settle is needed again.
        activity.findViewById<View>(R.id.nav_ongoing).performClick()
        settle()
        assertEquals("ONGOING MATCHES", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // single() also proves exactly one ongoing match is listed.
        val ongoing = list(activity).single()
        assertEquals("Evening Solo Rush", ongoing.text(R.id.ongoing_match_title))
        ongoing.findViewById<View>(R.id.watch_button).performClick()
        val watch = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, watch.action)
        // Watch opens the match's stream link in a view intent.
        assertEquals("https://youtube.example/live/solbelio", watch.dataString)

        activity.findViewById<View>(R.id.nav_results).performClick()
        settle()
        val result = list(activity).single()
        assertEquals("Morning Solo Cup", result.text(R.id.result_match_title))
        result.findViewById<View>(R.id.btn_show_full_result).performClick()
        val players = dialog().findViewById<RecyclerView>(R.id.rv_full_result_list).rows()
        assertEquals(listOf("#1 AliFF 8 190", "#2 SaraPro 5 105", "#10 Late 0 0"), players.map { row ->
            listOf(R.id.tv_player_rank, R.id.tv_player_name, R.id.tv_player_kills, R.id.tv_player_winnings).joinToString(" ") { row.text(it) }
        })
    }
}
