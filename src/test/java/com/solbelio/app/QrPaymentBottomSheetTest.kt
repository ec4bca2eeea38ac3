/*
 * Walks the QR deposit flow from WalletActivity into QrPaymentBottomSheet. A QR image is uploaded
 * to the test's local image host, whose upload URL is read from Firestore, and its link is written
 * into a deposit method. The sheet is then expected to list that method, load the image through
 * Picasso, accept a picked screenshot and file a pending deposit request. One 8x8 RGB PNG serves
 * as both the QR code and the screenshot, so an 8-pixel bitmap proves the QR image arrived. A
 * second test turns the method's QR flag off and checks the empty state.
 */
package com.solbelio.app

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import com.squareup.picasso.PicassoProvider
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.util.Base64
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

@RunWith(RobolectricTestRunner::class)
class QrPaymentBottomSheetTest {

    private val db get() = FirebaseFirestore.getInstance()
    /**
     * Built once per test instance: an 8x8 RGB image encoded as PNG.
     */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /** Opens the sheet from the wallet's QR button, as the user does. */
    private fun openSheet(): Pair<WalletActivity, QrPaymentBottomSheet> {
        val app = RuntimeEnvironment.getApplication()
        // A device creates the manifest's PicassoProvider, which hands Picasso its context, at start; Robolectric doesn't.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, Intent(app, WalletActivity::class.java)).setup().get()
        TestData.idle()
        // The diamond option is selected before the QR button is pressed, as on the real screen.
        wallet.findViewById<View>(R.id.radio_add_diamond).performClick()
        wallet.findViewById<View>(R.id.qr_payment_button).performClick()
        TestData.idle()
        // The cast fails if no fragment with this tag was added, so a sheet that never opened
        // stops the test here.
        return wallet to wallet.supportFragmentManager.findFragmentByTag("QrPaymentBottomSheetTag") as QrPaymentBottomSheet
    }

    /** Puts the method's QR code on the image host stand-in, as the admin does, and returns its URL. */
    private fun hostQrCode(): String {
        // Task.result throws unless the read has completed.
        val upload = db.collection("app_controls").document("api_keys").get().result.getString("imgbbUploadUrl")
        val post = URL("$upload?key=admin").openConnection() as HttpURLConnection
        post.doOutput = true
        // Sends a form body with image set to the base64 PNG, URL-encoded, because base64 may
        // contain +, / and = characters that form decoding would otherwise alter.
        post.outputStream.use { it.write("image=${URLEncoder.encode(Base64.getEncoder().encodeToString(png), "UTF-8")}".toByteArray()) }
        // Takes the first url value from the JSON reply with a regex rather than a parser; the !!
        // fails if the reply has none.
        return Regex("\"url\":\"([^\"]+)\"").find(post.inputStream.reader().readText())!!.groupValues[1]
    }

    private fun QrPaymentBottomSheet.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun qrDepositUploadsScreenshotAndFilesPendingRequest() {
        // The host must be running before hostQrCode posts to it.
        TestData.startImageHost()
        val qrCode = hostQrCode()
        // update rather than set, so the method's other fields, including its QR flag, are kept.
        db.collection("deposit_methods").document("easypaisa").update("qrlink", qrCode)
        val (wallet, sheet) = openSheet()
        val methods = sheet.requireView().findViewById<RadioGroup>(R.id.rg_deposit_methods)
        assertEquals(listOf("EasyPaisa QR"), (0 until methods.childCount).map { (methods.getChildAt(it) as RadioButton).text.toString() })
        assertEquals("QR Code for EasyPaisa QR loaded.", sheet.text(R.id.tv_qr_status))
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.btn_download_qr).visibility)
        val qrView = sheet.requireView().findViewById<ImageView>(R.id.iv_qr_code_popup)
        // Picasso hands decoded images to the main thread in batches, 200 ms apart on the looper clock.
        repeat(100) { if ((qrView.drawable as? BitmapDrawable)?.bitmap?.width != 8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); TestData.idle() } }
        // Fails here if the image never arrived in the 100 rounds.
        assertEquals(8, (qrView.drawable as BitmapDrawable).bitmap.height)

        sheet.requireView().findViewById<EditText>(R.id.et_amount_qr).setText("300")
        sheet.requireView().findViewById<View>(R.id.btn_select_screenshot).performClick()
        // The screenshot button must start an ACTION_PICK for a result; the test answers that
        // request itself.
        val pick = shadowOf(wallet).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val shot = Uri.parse("content://com.solbelio.test.gallery/screenshot.png")
        // Registers content for this URI so that opening it through the content resolver yields
        // the PNG bytes.
        shadowOf(wallet.contentResolver).registerInputStreamSupplier(shot) { png.inputStream() }
        // Delivers RESULT_OK with the URI to the wallet; the status text below shows the sheet
        // received it.
        shadowOf(wallet).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(shot))
        TestData.idle()
        assertEquals("Screenshot Selected. Click Submit.", sheet.text(R.id.tv_upload_status))
        sheet.requireView().findViewById<View>(R.id.btn_submit_qr_deposit).performClick()
        val requests = db.collection("deposit_requests")
        // Idles up to 100 times until a request exists, because the upload and the write take more
        // than one pass.
        repeat(100) { if (requests.get().result.isEmpty) TestData.idle() }

        // single fails if there are no requests or more than one.
        val request = requests.get().result.documents.single()
        assertEquals(300L, request.getLong("amount"))
        assertEquals("QR: EasyPaisa QR", request.getString("method"))
        assertEquals("QR_UPLOAD", request.getString("userTid"))
        assertEquals("Pending", request.getString("status"))
        // Expected to be a link on the loopback host the test started, that is, where the
        // screenshot was uploaded.
        assertTrue(request.getString("transactionRefId")!!.startsWith("http://127.0.0.1:"))
        // The history entry shares the request's document id.
        val history = db.collection("users").document("sampleUser1").collection("user_transactions").document(request.id).get().result
        assertEquals("Deposit", history.getString("type"))
        // Submitting is expected to dismiss the sheet.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun noQrMethodShowsTheEmptyState() {
        db.collection("deposit_methods").document("easypaisa").update("qrMethod", false)
        val (_, sheet) = openSheet()
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.layout_no_qr_available1).visibility)
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.scroll_view_qr_content).visibility)
    }
}
