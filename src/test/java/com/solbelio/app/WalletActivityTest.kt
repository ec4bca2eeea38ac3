/*
 * Tests the wallet screen for sampleUser1, whose deposit balance starts at 500 and winning balance
 * at 300. It covers live balances and settings, converting winning coins to deposit, redeeming
 * payment IDs, deposits with an uploaded screenshot, form validation, upload errors, history tabs
 * and the amount keypad. launch stores the session and keeps the controller so a test can destroy
 * the screen. click idles after every tap, so replies and dialogs are in place before the next
 * assertion. records reads the user's user_transactions subcollection by type.
 */
package com.solbelio.app

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Date
import javax.imageio.ImageIO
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

@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {

    private val db get() = FirebaseFirestore.getInstance()
    private val me get() = db.collection("users").document("sampleUser1")
    /**
     * Set only by launch; any use before launch throws.
     */
    private lateinit var controller: ActivityController<WalletActivity>

    private fun launch(): WalletActivity {
        val app = RuntimeEnvironment.getApplication()
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
        controller = Robolectric.buildActivity(WalletActivity::class.java, Intent(app, WalletActivity::class.java)).setup()
        TestData.idle()
        return controller.get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)
    /**
     * The idle after the tap lets Firestore replies and dialogs appear before the next line reads
     * the screen.
     */
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); TestData.idle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Reads the title of the latest dialog; every successful action here ends in such a dialog.
     */
    private fun dialogTitle() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_success_title).text.toString()
    private fun records(type: String) = me.collection("user_transactions").whereEqualTo("type", type).get().result.documents

    /**
     * Up to 100 rounds of TestData.idle, about 6 s at most; once done is true, later rounds skip
     * the idle.
     */
    private fun idleUntil(done: () -> Boolean) { repeat(100) { if (!done()) TestData.idle() } }

    /** Answers the screen's ACTION_PICK with a small PNG made here. */
    private fun pickScreenshot(activity: Activity) {
        // Fails unless the last tap made the screen start an activity for a result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val shot = Uri.parse("content://com.solbelio.test.gallery/screenshot.png")
        // An 8×8 RGB image encoded as PNG with the JVM's ImageIO, since no real gallery exists
        // here.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Registering the URI lets the app's content resolver open these bytes as the picked file.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(shot) { png.inputStream() }
        // Delivers RESULT_OK with the URI as data, as a gallery would answer the pick.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(shot))
        TestData.idle()
    }

    @Test
    fun balancesAndSettingsFollowFirestoreLive() {
        val wallet = launch()
        // 500 and 300 are the sample starting balances.
        assertEquals("500", wallet.text(R.id.deposit_balance_text))
        assertEquals("300", wallet.text(R.id.winning_balance_text))
        assertEquals("1 = 1 PKR", wallet.text(R.id.exchange_rate_text))
        assertEquals(View.VISIBLE, wallet.findViewById<View>(R.id.share_button).visibility)

        me.update(mapOf("depositBalance" to 740L, "winningBalance" to 60L))
        db.collection("app_controls").document("settings").update(mapOf("coins_share" to false,
            "exchange_rate_amount" to 2.5, "exchange_rate_currency" to "USD", "min_deposit_limit" to 1000L))
        TestData.idle()

        assertEquals("740", wallet.text(R.id.deposit_balance_text))
        assertEquals("60", wallet.text(R.id.winning_balance_text))
        assertEquals("1 = 2.5 USD", wallet.text(R.id.exchange_rate_text))
        assertEquals(View.GONE, wallet.findViewById<View>(R.id.share_button).visibility)
        wallet.click(R.id.radio_add_diamond)
        wallet.type(R.id.transaction_amount_input, "500")
        wallet.click(R.id.send_deposit_request_button)
        assertEquals("Minimum deposit amount is 1000", toast())

        controller.pause().stop().destroy() // a destroyed wallet no longer follows Firestore
        me.update("depositBalance", 100L)
        TestData.idle()
        // 740 rather than 100 shows the listener was removed on destroy.
        assertEquals("740", wallet.text(R.id.deposit_balance_text))
    }

    @Test
    fun convertMovesWinningCoinsToDeposit() {
        val wallet = launch()
        wallet.click(R.id.convert_button)
        // 0 fails as invalid, and 301 is one more than the 300 winning balance.
        for ((amount, message) in listOf("0" to "Please enter a valid amount.", "301" to "Insufficient winning balance.")) {
            wallet.type(R.id.convert_amount_input, amount)
            wallet.click(R.id.convert_button_action)
            assertEquals(message, toast())
        }
        // Refused attempts write no conversion record.
        assertTrue(records("CONVERSION").isEmpty())

        wallet.type(R.id.convert_amount_input, "120")
        wallet.click(R.id.convert_button_action)

        assertEquals("Conversion Successful!", dialogTitle())
        // 500 + 120 = 620 deposit, and 300 − 120 = 180 winning.
        assertEquals(620L, me.get().result.getLong("depositBalance"))
        assertEquals(180L, me.get().result.getLong("winningBalance"))
        assertEquals("620", wallet.text(R.id.deposit_balance_text))
        val record = records("CONVERSION").single()
        assertEquals(120L, record.getLong("amount"))
        assertEquals("Winning to Deposit", record.getString("method"))
    }

    @Test
    fun paymentIdIsRedeemedOnceAndRefusedWhenUnknownOrUsed() {
        // USED100 exists and is already marked used, while NOPE123 does not exist at all.
        db.collection("PaymentIds").document("USED100").set(mapOf("paymentAmount" to "100", "isUsed" to true))
        val wallet = launch()
        for ((id, message) in listOf("NOPE123" to "Invalid Payment ID.", "USED100" to "This Payment ID has already been used.")) {
            wallet.type(R.id.payment_id_input, id)
            wallet.click(R.id.submit_payment_id_button)
            assertEquals(message, toast())
        }
        // Both refusals leave the deposit balance at 500.
        assertEquals(500L, me.get().result.getLong("depositBalance"))

        wallet.type(R.id.payment_id_input, "PAY500SAMPLE")
        wallet.click(R.id.submit_payment_id_button)

        assertEquals("Deposit Successful!", dialogTitle())
        // PAY500SAMPLE adds 500, so 500 + 500 = 1000, and its document is deleted so it cannot be
        // redeemed again.
        assertEquals(1000L, me.get().result.getLong("depositBalance"))
        assertFalse(db.collection("PaymentIds").document("PAY500SAMPLE").get().result.exists())
        // The filter on method is needed because the sample data already holds another Deposit
        // record.
        val record = records("Deposit").single { it.getString("method") == "Payment ID" }
        assertEquals(500L, record.getLong("amount"))
    }

    @Test
    fun depositWithScreenshotIsUploadedAndRequested() {
        TestData.startImageHost()
        // A disabled method is added; the count of 2 below shows that it is left out of the list.
        db.collection("deposit_methods").document("closed").set(mapOf("name" to "Closed", "accountNumber" to "0", "enabled" to false))
        val wallet = launch()
        wallet.click(R.id.radio_add_diamond)
        val methods = wallet.findViewById<RecyclerView>(R.id.rv_deposit_methods)
        assertEquals(2, methods.adapter!!.itemCount)
        methods.measure(0, 0); methods.layout(0, 0, 1000, 200)
        // The second listed method is selected by tapping its row.
        methods.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("03001112233", wallet.text(R.id.tv_account_number))
        assertEquals("Send the amount to this JazzCash account, then enter the TID.", wallet.text(R.id.tv_deposit_note))
        wallet.click(R.id.copy_button)
        val clipboard = wallet.getSystemService(ClipboardManager::class.java)
        assertEquals("03001112233", clipboard.primaryClip!!.getItemAt(0).text.toString())

        wallet.type(R.id.transaction_amount_input, "150")
        wallet.type(R.id.transaction_ref_input, "TID777")
        wallet.click(R.id.btn_select_screenshot_deposit)
        pickScreenshot(wallet)
        assertEquals("Screenshot Selected. Click Submit.", wallet.text(R.id.tv_upload_status_deposit))
        wallet.click(R.id.send_deposit_request_button)
        val requests = db.collection("deposit_requests")
        // The upload runs in the background, so the test waits until a request document appears.
        idleUntil { !requests.get().result.isEmpty }

        val request = requests.get().result.documents.single()
        assertEquals(150L, request.getLong("amount"))
        assertEquals("TID777", request.getString("userTid"))
        assertEquals("JazzCash", request.getString("method"))
        assertEquals("Pending", request.getString("status"))
        // transactionRefId holds the URL the local image host returned for the upload.
        assertTrue(request.getString("transactionRefId")!!.startsWith("http://127.0.0.1:"))
        // The history record shares its ID with the request document.
        val history = me.collection("user_transactions").document(request.id).get().result
        assertEquals("Deposit", history.getString("type"))
        assertEquals(request.getString("transactionRefId"), history.getString("transactionRefId"))
        assertEquals("Request Submitted!", dialogTitle())
    }

    @Test
    fun depositFormRefusesEachMissingPart() {
        // Payments are switched off and both sample methods disabled, so the screen shows its
        // no-methods layout.
        db.collection("app_controls").document("payment_system").set(mapOf("isEnabled" to false))
        for (id in listOf("jazzcash", "easypaisa")) db.collection("deposit_methods").document(id).update("enabled", false)
        val wallet = launch()
        assertEquals(View.VISIBLE, wallet.findViewById<View>(R.id.layout_no_methods_available).visibility)
        wallet.click(R.id.send_deposit_request_button)
        assertEquals("Please select a deposit method.", toast())

        // Re-enabling one method while the screen is open must bring the deposit form back live.
        db.collection("deposit_methods").document("jazzcash").update("enabled", true)
        TestData.idle()
        assertEquals(View.VISIBLE, wallet.findViewById<View>(R.id.layout_add_diamond).visibility)
        // Each step fills one more field, so the expected messages show the checks in order:
        // amount, a minimum of 100 under the sample settings, TID, then screenshot.
        val steps = listOf(
            Triple("", "", "Please enter a valid amount."),
            Triple("50", "", "Minimum deposit amount is 100"),
            Triple("150", "", "Please enter the Transaction Ref ID (TID)."),
            Triple("150", "TID1", "Please upload a payment screenshot."))
        for ((amount, tid, message) in steps) {
            wallet.type(R.id.transaction_amount_input, amount)
            wallet.type(R.id.transaction_ref_input, tid)
            wallet.click(R.id.send_deposit_request_button)
            assertEquals(message, toast())
        }
    }

    @Test
    fun uploadErrorShowsTheHostsMessage() {
        TestData.startImageHost()
        // A key that the query string drops: the host answers that the key is missing.
        db.collection("app_controls").document("api_keys").update("imgbbKey", "&")
        val wallet = launch()
        wallet.click(R.id.radio_add_diamond)
        wallet.type(R.id.transaction_amount_input, "150")
        wallet.type(R.id.transaction_ref_input, "TID1")
        wallet.click(R.id.btn_select_screenshot_deposit)
        pickScreenshot(wallet)
        wallet.click(R.id.send_deposit_request_button)
        // Waits for the failure status, which starts with ❌.
        idleUntil { wallet.text(R.id.tv_upload_status_deposit).startsWith("❌") }

        assertTrue(wallet.text(R.id.tv_upload_status_deposit).contains("Missing API key."))
        // After a failed upload, the submit button is enabled again and no deposit request exists.
        assertTrue(wallet.findViewById<View>(R.id.send_deposit_request_button).isEnabled)
        assertTrue(db.collection("deposit_requests").get().result.isEmpty)
    }

    @Test
    fun historyTabsListRecordsOfTheirTypeNewestFirst() {
        // t3 carries the current time, so it is newer than the sample deposit and must come first.
        me.collection("user_transactions").document("t3").set(mapOf("type" to "Deposit", "amount" to 900L,
            "method" to "EasyPaisa", "status" to "Pending", "timestamp" to Timestamp(Date())))
        val wallet = launch()
        val list = wallet.findViewById<RecyclerView>(R.id.history_recycler_view)
        fun titles(): List<String> {
            // The list is laid out again on each call because its contents change between calls.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.adapter!!.itemCount).map {
                list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_transaction_title).text.toString()
            }
        }

        wallet.click(R.id.history_button)
        // The tab that opens first lists only Deposit records.
        assertEquals(listOf("Deposit 💎900", "Deposit 💎500"), titles())
        wallet.click(R.id.history_withdraw_tab)
        assertEquals(listOf("Withdrawal 💎200"), titles())

        val withdrawal = me.collection("user_transactions").document("t2")
        // t2 is the only withdrawal; deleting it must switch the open tab to its empty state.
        db.runTransaction { it.delete(withdrawal) }
        TestData.idle()
        assertEquals(View.VISIBLE, wallet.findViewById<View>(R.id.empty_history_layout).visibility)
        assertEquals("Empty Withdrawal History", wallet.text(R.id.empty_history_text))
    }

    @Test
    fun keypadTypesDigitsDotAndBackspace() {
        val wallet = launch()
        wallet.click(R.id.convert_button)
        wallet.click(R.id.convert_amount_input)
        val keypad = ShadowDialog.getLatestDialog()
        // The keys give 1, 2, ., 5 and 0, which make "12.50"; backspace then removes the 0,
        // leaving "12.5".
        for (key in listOf(R.id.key1, R.id.key2, R.id.keyDot, R.id.key5, R.id.key0, R.id.keyBackspace)) {
            keypad.findViewById<View>(key).performClick()
        }
        assertEquals("12.5", wallet.text(R.id.convert_amount_input))
        keypad.findViewById<View>(R.id.btnDone).performClick()
        // Done closes the keypad and keeps the typed amount in the field.
        assertFalse(keypad.isShowing)
    }
}
