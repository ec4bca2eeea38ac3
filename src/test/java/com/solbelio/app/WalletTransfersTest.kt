/*
 * Robolectric tests that drive WalletActivity through its views and then check the in-memory
 * Firestore, toasts, dialogs, notifications and logs. Each test starts WalletActivity with
 * launch(), then taps buttons, types into fields and asserts what was written. Both user documents
 * are reached through user(), and reads take .result at once because the in-memory get() hands
 * back Tasks.forResult. The worked numbers assume sampleUser1 starts with a winningBalance of 300,
 * which the refusal test checks is left untouched.
 */
package com.solbelio.app

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Coins leaving the wallet: sharing with another user and withdrawal requests. */
@RunWith(RobolectricTestRunner::class)
class WalletTransfersTest {

    /**
     * A getter, not a stored value, so each use asks FirebaseFirestore.getInstance() again for the
     * current default app's database.
     */
    private val db get() = FirebaseFirestore.getInstance()
    private fun user(uid: String) = db.collection("users").document(uid)

    /**
     * Saves the session before building the activity, so WalletActivity starts as sampleUser1 with
     * mobile +923001234567.
     */
    private fun launch(): WalletActivity {
        val app = RuntimeEnvironment.getApplication()
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
        val activity = Robolectric.buildActivity(WalletActivity::class.java, Intent(app, WalletActivity::class.java)).setup().get()
        TestData.idle()
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)
    /**
     * Each click is followed by TestData.idle(), so assertions run only after the work started by
     * the click.
     */
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); TestData.idle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Only documents that have a type field equal to type are returned, so one record kind can be
     * asserted with single().
     */
    private fun records(uid: String, type: String) =
        user(uid).collection("user_transactions").whereEqualTo("type", type).get().result.documents

    /**
     * Both fields are overwritten on every call, so earlier input never carries over into the next
     * attempt.
     */
    private fun Activity.share(mobile: String, amount: String) {
        type(R.id.share_mobile_input, mobile)
        type(R.id.share_amount_input, amount)
        click(R.id.share_now_button)
    }

    @Test
    fun shareRefusesBadInputUnknownNumberAndSelf() {
        val wallet = launch()
        wallet.click(R.id.share_button)
        // Each triple is mobile, amount and the expected latest toast: the first number has only 9
        // digits after +92, 5 is under the minimum of 10, 301 is one more than the balance of 300,
        // and the last is the session's own number.
        val steps = listOf(
            Triple("+92300765432", "50", "Please enter a valid 10-digit mobile number after +92"),
            Triple("+923007654321", "0", "Enter a valid amount"),
            Triple("+923007654321", "5", "Min sharing limit is 10"),
            Triple("+923007654321", "301", "Insufficient winning balance"),
            Triple("+923009999999", "50", "User not found"),
            Triple("+923001234567", "50", "You cannot share with yourself."))
        for ((mobile, amount, message) in steps) {
            wallet.share(mobile, amount)
            assertEquals(message, toast())
        }
        // No refused attempt may open the dialog that carries yes_button.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.yes_button) != null })
        assertEquals(300L, user("sampleUser1").get().result.getLong("winningBalance"))
    }

    @Test
    fun shareMovesCoinsAndRecordsAndNotifiesBothSides() {
        // update fails with NOT_FOUND on a missing document, so sampleUser2 must already exist
        // before launch.
        user("sampleUser2").update("oneSignalId", "sara-subscription")
        val wallet = launch()
        wallet.click(R.id.share_button)
        wallet.share("+923007654321", "50")

        // The confirmation dialog has to show the receiver's name before yes_button is pressed.
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("Sara Ahmed", confirm.findViewById<TextView>(R.id.receiver_name_text).text.toString())
        assertTrue(confirm.findViewById<TextView>(R.id.share_confirm_message).text.contains("Sara Ahmed"))
        confirm.findViewById<View>(R.id.yes_button).performClick()
        TestData.idle()

        assertEquals(250L, user("sampleUser1").get().result.getLong("winningBalance"))
        // The receiver gains the same 50 that leaves the sender (300 to 250), so 130 means
        // sampleUser2 held 80 beforehand.
        assertEquals(130L, user("sampleUser2").get().result.getLong("winningBalance"))
        assertEquals("Sent to Sara Ahmed (+923007654321)", records("sampleUser1", "SHARE_SENT").single().getString("method"))
        assertEquals("Received from Ali Khan", records("sampleUser2", "SHARE_RECEIVED").single().getString("method"))
        val notes = user("sampleUser2").collection("notifications").get().result.documents
        assertTrue(notes.any { it.getString("message") == "You have received 💎50 from Ali Khan." })

        // single() also checks that exactly one local notification was posted.
        val posted = shadowOf(wallet.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("💎 Sharing Successful ✅", shadowOf(posted).contentTitle.toString())
        assertEquals("💎 50 Shared with Sara Ahmed (+923007654321)", shadowOf(posted).contentText.toString())
        // The OneSignal push is left as written: with no REST keys in api_keys it stops before any request.
        assertTrue(ShadowLog.getLogsForTag("WalletActivity").any { it.msg == "OneSignal keys are missing. Push failed." })
    }

    @Test
    fun withdrawalRefusesMissingFieldsAndBadAmounts() {
        val wallet = launch()
        wallet.click(R.id.withdraw_button)
        // Each triple is account number, amount and expected toast: an empty number hits the fill
        // check, 150 is under 200 and 301 is over 300.
        val steps = listOf(
            Triple("", "250", "Please fill all fields."),
            Triple("03001234567", "0", "Please enter a valid amount."),
            Triple("03001234567", "150", "Minimum withdrawal amount is 200"),
            Triple("03001234567", "301", "Insufficient winning balance."))
        // The account name is typed once and stays set, so only the number and amount change
        // between steps.
        wallet.type(R.id.et_withdrawal_account_name, "Ali Khan")
        for ((account, amount, message) in steps) {
            wallet.type(R.id.et_withdrawal_account_number, account)
            wallet.type(R.id.et_withdrawal_amount, amount)
            wallet.click(R.id.btn_send_withdrawal_request)
            assertEquals(message, toast())
        }
        // No refused attempt may leave a request document behind.
        assertTrue(db.collection("withdrawal_requests").get().result.isEmpty)
    }

    @Test
    fun withdrawalDeductsWinningsAndWritesRequestAndRecord() {
        val wallet = launch()
        wallet.click(R.id.withdraw_button)
        val methods = wallet.findViewById<RadioGroup>(R.id.rg_withdrawal_methods)
        // The radio buttons must be listed in this order, so child 1 below picks EasyPaisa.
        assertEquals(listOf("JazzCash", "EasyPaisa"), (0 until methods.childCount).map { (methods.getChildAt(it) as RadioButton).text.toString() })
        (methods.getChildAt(1) as RadioButton).performClick()
        wallet.type(R.id.et_withdrawal_account_number, "03451234567")
        wallet.type(R.id.et_withdrawal_account_name, "Ali Khan")
        wallet.type(R.id.et_withdrawal_amount, "250")
        wallet.click(R.id.btn_send_withdrawal_request)

        // 300 minus the 250 withdrawn leaves 50.
        assertEquals(50L, user("sampleUser1").get().result.getLong("winningBalance"))
        val request = db.collection("withdrawal_requests").get().result.documents.single()
        assertEquals("EasyPaisa", request.getString("method"))
        assertEquals(250L, request.getLong("amount"))
        assertEquals("03451234567", request.getString("accountNumber"))
        assertEquals("Pending", request.getString("status"))
        // The transaction record is stored under the same id as the request document.
        val record = user("sampleUser1").collection("user_transactions").document(request.id).get().result
        assertEquals("Withdrawal", record.getString("type"))
        assertEquals("Request Sent!", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_success_title).text.toString())
    }

    @Test
    fun noEnabledWithdrawalMethodShowsTheEmptyLayout() {
        // set replaces the whole settings document, and it is written before launch so the
        // activity sees both methods as false when it starts.
        db.collection("withdrawal_methods").document("settings").set(mapOf("JazzCash" to false, "EasyPaisa" to false))
        val wallet = launch()
        assertEquals(View.GONE, wallet.findViewById<View>(R.id.layout_withdrawal_form).visibility)
        assertEquals(View.VISIBLE, wallet.findViewById<View>(R.id.layout_no_withdrawal_methods).visibility)
    }
}
