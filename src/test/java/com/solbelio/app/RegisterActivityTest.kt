/*
 * Exercises RegisterActivity's sign-up form. A valid sign-up creates a users document and moves to
 * login, and each form rule shows its toast and writes nothing. A mobile already on file is
 * refused, and a device already used is blocked when the one-device setting is on. signUp fills
 * every field, sets the privacy checkbox and taps the button. Its defaults form a valid entry, so
 * each call changes only the value under test. Users are found by stored mobile, which the tests
 * expect in +92 form, turned from a local number starting 03.
 */
package com.solbelio.app

import android.app.Activity
import android.provider.Settings
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {

    private val db get() = FirebaseFirestore.getInstance()

    /**
     * ANDROID_ID must be set before the activity is built; the sign-up stores it as the user's
     * deviceId.
     */
    private fun launchRegister(deviceId: String = "test-device"): Activity {
        // Robolectric's device has no ANDROID_ID; a phone always has one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        return Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
    }

    private fun Activity.signUp(
        name: String = "Bilal Shah", mobile: String = "03111234567", password: String = "secret1",
        confirm: String = password, referCode: String = "", agree: Boolean = true
    ) {
        // The in-game fields are fixed because no test varies them.
        listOf(R.id.full_name to name, R.id.in_game_name to "BilalFF", R.id.in_game_uid to "112233445",
            R.id.mobile_number to mobile, R.id.password to password, R.id.confirm_password to confirm,
            R.id.refer_code to referCode).forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        findViewById<CheckBox>(R.id.privacy_policy_checkbox).isChecked = agree
        findViewById<TextView>(R.id.sign_up_button).performClick()
        TestData.idle()
    }

    private fun usersWithMobile(mobile: String) =
        db.collection("users").whereEqualTo("mobile", mobile).get().result.documents

    @Test
    fun newAccountGetsItsUserDocumentAndGoesToLogin() {
        val register = launchRegister()
        // The refer code is one already held by another account.
        register.signUp(referCode = "482915")

        // The local number 03111234567 is expected to be stored as +923111234567: the leading 0
        // becomes +92.
        val user = usersWithMobile("+923111234567").single()
        // The document id and the stored uid field must match.
        assertEquals(user.id, user.getString("uid"))
        assertEquals("Bilal Shah", user.getString("name"))
        assertEquals(20L, user.getLong("depositBalance")) // app_controls/settings.signup_bonus_amount
        assertEquals("482915", user.getString("referredBy"))
        assertEquals("test-device", user.getString("deviceId"))
        val ownCode = user.getString("myReferCode")!!
        // The new user's own code is six digits and must not reuse the referrer's code.
        assertTrue(ownCode.matches(Regex("\\d{6}")) && ownCode != "482915")
        // Only a non-null subscription id proves the stored oneSignalId is a real value.
        assertNotNull(OneSignal.user.pushSubscription.id)
        assertEquals(OneSignal.user.pushSubscription.id, user.getString("oneSignalId"))
        assertEquals(LoginActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
        assertTrue(register.isFinishing)
    }

    @Test
    fun formRulesShowTheirMessages() {
        val register = launchRegister()
        // Each call uses the same activity and breaks one rule, leaving the rest at valid
        // defaults.
        register.signUp(name = "")
        assertEquals("Please fill all required fields.", ShadowToast.getTextOfLatestToast())
        // Ten digits fail the length rule.
        register.signUp(mobile = "0311123456")
        assertEquals("Please enter valid 11 digit number.", ShadowToast.getTextOfLatestToast())
        // Eleven digits, but starting 93, fail the prefix rule.
        register.signUp(mobile = "93111234567")
        assertEquals("Mobile number must start with 03", ShadowToast.getTextOfLatestToast())
        register.signUp(confirm = "secret2")
        assertEquals("Passwords do not match.", ShadowToast.getTextOfLatestToast())
        register.signUp(agree = false)
        assertEquals("Please agree to the privacy policy.", ShadowToast.getTextOfLatestToast())

        // No refused attempt may create a user or leave the form.
        assertTrue(usersWithMobile("+923111234567").isEmpty())
        assertNull(shadowOf(register).nextStartedActivity)
    }

    @Test
    fun registeredMobileIsRefused() {
        val register = launchRegister()
        // This number, in +92 form, already belongs to sampleUser1.
        register.signUp(mobile = "03001234567")

        assertEquals("This mobile number is already registered.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("sampleUser1"), usersWithMobile("+923001234567").map { it.id })
        assertNull(shadowOf(register).nextStartedActivity)
    }

    @Test
    fun secondAccountOnTheSameDeviceIsBlocked() {
        // The setting is turned on before launch so the sign-up sees it.
        db.collection("app_controls").document("settings").update("one_device_one_account", true)
        val register = launchRegister(deviceId = "sample-device-1") // the device sampleUser1 registered on
        register.signUp()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The block shows a dialog with its own layout, not a toast, and no user is written.
        assertEquals("You already have an account on this device!", dialog.findViewById<TextView>(R.id.dialog_message).text.toString())
        assertTrue(usersWithMobile("+923111234567").isEmpty())
        assertNull(shadowOf(register).nextStartedActivity)
    }
}
