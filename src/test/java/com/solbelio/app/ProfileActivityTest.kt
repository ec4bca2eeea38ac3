/*
 * Checks ProfileActivity and EditProfileActivity for the user that the @Before method saves in
 * session. It covers the header values, which menu rows start which screens, and the intents from
 * the link rows. It also covers the toasts shown when no link is set, and saving an edited
 * profile. The click helper taps a view, idles, then takes the next started activity from the
 * Robolectric shadow, so each call returns only what its own tap started. The expected coins,
 * stats and links come from Firestore data the tests read but do not write, except where a test
 * overwrites a document first.
 */
package com.solbelio.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    /**
     * Getters, not stored values, so each use fetches the Firestore instance and user reference
     * afresh.
     */
    private val db get() = FirebaseFirestore.getInstance()
    private val user get() = db.collection("users").document("sampleUser1")

    @Before
    fun session() {
        // The header assertions expect exactly this name and phone, so both tests that read the
        // header depend on this session.
        UserSessionManager.saveUserSession(RuntimeEnvironment.getApplication(), "sampleUser1", "+923001234567", "Ali Khan")
    }

    /**
     * Returns the controller rather than the activity so a test can pause and resume the profile
     * around the edit screen.
     */
    private fun launchProfile() =
        Robolectric.buildActivity(ProfileActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java))
            .setup().also { TestData.idle() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Clicks a view and returns the activity it started, or null. */
    private fun Activity.click(id: Int): Intent? {
        findViewById<View>(id).performClick()
        TestData.idle()
        // nextStartedActivity removes the intent from the shadow's queue, so a tap that starts
        // nothing yields null rather than an intent left over from an earlier tap.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun profileShowsUserAndMenuItemsOpenTheirScreens() {
        val profile = launchProfile().get()

        assertEquals("Ali Khan", profile.text(R.id.text_user_name))
        // The initial is the first letter of the shown name.
        assertEquals("A", profile.text(R.id.text_user_initial))
        assertEquals("+923001234567", profile.text(R.id.text_user_phone))
        assertEquals("500", profile.text(R.id.text_user_coins))
        assertEquals("850", profile.text(R.id.text_winnings_count))
        assertEquals("42", profile.text(R.id.text_kills_count))
        assertEquals("12", profile.text(R.id.text_matches_count))

        // Both the coins row and the wallet row open WalletActivity.
        assertEquals(WalletActivity::class.java.name, profile.click(R.id.layout_user_coins)?.component?.className)
        assertEquals(EditProfileActivity::class.java.name, profile.click(R.id.layout_edit_profile)?.component?.className)
        assertEquals(NotificationsActivity::class.java.name, profile.click(R.id.layout_notifications)?.component?.className)
        assertEquals(ReferActivity::class.java.name, profile.click(R.id.layout_refer_earn)?.component?.className)
        assertEquals(WalletActivity::class.java.name, profile.click(R.id.layout_my_wallet)?.component?.className)
        // Checked only after all five taps, so this does not pin which tap finishes the profile.
        assertTrue(profile.isFinishing)
    }

    @Test
    fun linkItemsOpenTheSettingsLinks() {
        val profile = launchProfile().get()

        // Asserts each link row starts an ACTION_VIEW and returns its URI; the !! fails if the tap
        // started nothing.
        fun viewed(id: Int) = profile.click(id)!!.also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString
        assertEquals("https://youtube.example/@solbelio", viewed(R.id.layout_youtube))
        assertEquals("https://solbelio.example/faq", viewed(R.id.layout_faq))
        assertEquals("https://solbelio.example/privacy", viewed(R.id.layout_privacy_policy))
        assertEquals("https://solbelio.example/terms", viewed(R.id.layout_terms))
        assertEquals("https://solbelio.example", viewed(R.id.layout_website))
        assertEquals("https://wa.me/923001112233", viewed(R.id.layout_customer_support))
        assertEquals("https://play.google.com/store/apps/details?id=com.solbelio.app", viewed(R.id.layout_rate_app))

        // Sharing wraps an ACTION_SEND intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        val chooser = profile.click(R.id.layout_share_app)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(
            "Join me on Solbelio and play Free Fire tournaments! Use my refer code:\n\n" +
                "https://play.google.com/store/apps/details?id=com.solbelio.app",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )

        // About Us opens an AlertDialog instead of an activity, so the returned intent is ignored
        // and the message is read from the dialog's android.R.id.message view.
        profile.click(R.id.layout_about_us)
        val about = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(about.isShowing)
        assertEquals("Solbelio hosts Free Fire tournaments with coin prizes.", about.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun linksNotSetShowNotAvailable() {
        // set without merge replaces the whole settings document, so every link and text field is
        // absent and each row must fall back to its toast.
        db.collection("app_controls").document("settings").set(mapOf("app_switch" to true))
        val profile = launchProfile().get()

        for ((id, message) in listOf(
            R.id.layout_youtube to "Link not available",
            R.id.layout_website to "Link not available",
            R.id.layout_customer_support to "Contact not available",
            R.id.layout_about_us to "About Us text not available"
        )) {
            // Null means the tap started no activity at all.
            assertEquals(null, profile.click(id))
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun editedProfileIsSavedAndShownOnTheProfile() {
        val profileController = launchProfile()
        val intent = profileController.get().click(R.id.layout_edit_profile)!!
        // Pausing the profile while the edit screen is in front lets the later resume() show
        // whether the profile refreshes its header when it returns.
        profileController.pause()
        // Built from the intent the profile started, so it carries whatever the profile put in it.
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        TestData.idle()
        // The form is expected to be prefilled from the stored user document.
        assertEquals("AliFF", edit.text(R.id.et_in_game_name))

        edit.findViewById<EditText>(R.id.et_name).setText("Bilal Shah")
        edit.findViewById<EditText>(R.id.et_in_game_name).setText("BilalFF")
        edit.findViewById<EditText>(R.id.et_in_game_uid).setText("111222333")
        edit.findViewById<Button>(R.id.btn_save).performClick()
        TestData.idle()

        assertTrue(edit.isFinishing)
        // Task.result throws if the read has not completed, so this relies on the save being
        // finished after the idle above.
        val saved = user.get().result
        assertEquals("BilalFF", saved.getString("inGameName"))
        assertEquals("111222333", saved.getString("inGameUid"))
        profileController.resume()
        TestData.idle()
        // The new name appears only after resume, showing the profile reloads on return; the
        // initial follows it to its first letter.
        assertEquals("Bilal Shah", profileController.get().text(R.id.text_user_name))
        assertEquals("B", profileController.get().text(R.id.text_user_initial))
    }

    @Test
    fun editProfileRefusesEachEmptyField() {
        // Built without an explicit intent, since the form loads from the session user.
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        TestData.idle()

        for ((id, message) in listOf(
            R.id.et_name to "Please enter your Name",
            R.id.et_in_game_name to "Please enter your In-Game Name",
            R.id.et_in_game_uid to "Please enter your In-Game UID"
        )) {
            val field = edit.findViewById<EditText>(id)
            // Each pass blanks one field and restores it afterwards, so only that field is empty
            // and the toast must name it.
            val before = field.text.toString()
            // Two spaces: a value that is blank after trimming must count as empty.
            field.setText("  ")
            edit.findViewById<Button>(R.id.btn_save).performClick()
            TestData.idle()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            field.setText(before)
        }
        assertFalse(edit.isFinishing)
        // The stored name is unchanged, so none of the refused saves wrote to the user document.
        assertEquals("Ali Khan", user.get().result.getString("name"))
    }
}
