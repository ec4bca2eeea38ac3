/*
 * Tests ReferActivity and ReferListActivity: the code and reward wording, copying the code, the
 * share text, opening the list, and claiming a referral bonus. launch saves a session for a uid
 * and idles after building the activity. rows lays out the list and keys each row by the referred
 * user's shown name, so lookups don't depend on list order. The claim test checks that repeated
 * taps, both before and after the first claim is answered, pay the bonus once and that the claim
 * persists.
 */
package com.solbelio.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReferTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseFirestore.getInstance()

    /**
     * Defaults to sampleUser1; phone and name are saved empty because no assertion here reads
     * them.
     */
    private fun <T : Activity> launch(activity: Class<T>, uid: String = "sampleUser1"): T {
        UserSessionManager.saveUserSession(app, uid, "", "")
        return Robolectric.buildActivity(activity, Intent(app, activity)).setup().get().also { TestData.idle() }
    }

    /** The list's rows, laid out, by the referred user's name. */
    private fun rows(list: ReferListActivity): Map<String, View> {
        // Measure and layout are forced so every adapter position has a bound view holder;
        // otherwise the !! below fails.
        val rv = list.findViewById<RecyclerView>(R.id.recycler_referrals)
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        // associateBy keeps the last row for a repeated name, so two referrals shown under one
        // name would collapse into one key.
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
            .associateBy { it.findViewById<TextView>(R.id.text_referred_user_name).text.toString() }
    }

    @Test
    fun referScreenShowsCodeRewardCopiesAndShares() {
        val refer = launch(ReferActivity::class.java)

        assertEquals("482915", refer.findViewById<TextView>(R.id.text_refer_code).text.toString())
        // Both texts are expected to carry a 50-coin reward read from stored settings.
        assertTrue(refer.findViewById<TextView>(R.id.text_refer_description).text.contains("earn 50 coins"))
        assertTrue(refer.findViewById<TextView>(R.id.text_refer_note).text.contains("get 50 coins"))

        refer.findViewById<View>(R.id.button_copy_code).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("482915", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Referral code copied!", ShadowToast.getTextOfLatestToast())

        refer.findViewById<View>(R.id.button_refer_now).performClick()
        // Refer now starts a chooser; the ACTION_SEND intent and its text are inside EXTRA_INTENT.
        val share = shadowOf(refer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(
            "Join me on Solbelio and play Free Fire tournaments! Use my refer code:\n\nUse my referral code: 482915\n\n" +
                "Download the app now:\nhttps://play.google.com/store/apps/details?id=com.solbelio.app",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )

        refer.findViewById<View>(R.id.button_refer_list).performClick()
        assertEquals(ReferListActivity::class.java.name, shadowOf(refer).nextStartedActivity.component!!.className)
    }

    @Test
    fun claimAddsReferralBonusOnceAndStaysClaimed() {
        // Set before launch so the claim pays 75. Starting from an expected balance of 500, one
        // claim gives 575, and a doubled claim would give 650.
        db.collection("app_controls").document("settings").update("referral_bonus_amount", 75)
        val list = launch(ReferListActivity::class.java)
        val rows = rows(list)
        assertEquals(setOf("Sara Ahmed", "Bilal Raza"), rows.keys)
        // An already-claimed referral shows its status and hides the claim button.
        assertEquals(View.VISIBLE, rows.getValue("Sara Ahmed").findViewById<View>(R.id.text_claimed_status).visibility)
        assertEquals(View.GONE, rows.getValue("Sara Ahmed").findViewById<View>(R.id.button_claim_reward).visibility)

        val claim = rows.getValue("Bilal Raza").findViewById<View>(R.id.button_claim_reward)
        claim.performClick()
        claim.performClick() // tapped twice before the first claim is answered
        // After both taps are answered, the balance must show a single bonus and the referral must
        // be marked claimed.
        TestData.idle()
        val user = db.collection("users").document("sampleUser1")
        assertEquals(575L, user.get().result.getLong("depositBalance"))
        assertEquals(true, user.collection("myReferrals").document("ref2").get().result.getBoolean("isClaimed"))

        claim.performClick() // a second tap before the row is bound again
        TestData.idle()
        // The toast names the referral, and the balance stays at 575.
        assertEquals("Reward already claimed for Bilal Raza", ShadowToast.getTextOfLatestToast())
        assertEquals(575L, user.get().result.getLong("depositBalance"))

        // A fresh launch re-reads the stored data, showing the claim was saved and not only
        // reflected in the old row.
        val reopened = rows(launch(ReferListActivity::class.java)).getValue("Bilal Raza")
        assertEquals(View.GONE, reopened.findViewById<View>(R.id.button_claim_reward).visibility)
        assertEquals(View.VISIBLE, reopened.findViewById<View>(R.id.text_claimed_status).visibility)
    }

    @Test
    fun userWithoutReferralsSeesEmptyState() {
        // sampleUser2 is expected to have no referrals stored, so the list is hidden behind the
        // empty view.
        val list = launch(ReferListActivity::class.java, "sampleUser2")

        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.layout_no_referrals).visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.recycler_referrals).visibility)
    }
}
