package com.solbelio.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The start command (README): runs the app in Robolectric as a device does and prints what the
 * screen shows. -Dactivity=Name starts that activity instead of the manifest's launcher, with the
 * extras of -Dextras=key=value,…; -Duser=uid starts with that user's stored session; -Dtap=A|B taps
 * the views showing those texts in turn; -Dseconds=N sets how long the main looper runs after the
 * start and after each tap. The default test run leaves this class out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<Activity>

    @Test
    fun start() {
        // Uploads made during the run go to the local image host.
        TestData.startImageHost()
        System.getProperty("user")?.let { uid ->
            val user = FirebaseFirestore.getInstance().collection("users").document(uid).get().result
            // The session takes the mobile and name from the stored user. A missing field becomes
            // an empty string.
            UserSessionManager.saveUserSession(app, uid, user.getString("mobile").orEmpty(), user.getString("name").orEmpty())
        }
        val name = System.getProperty("activity").orEmpty()
        // Without -Dactivity, the manifest's launcher starts. Otherwise, -Dactivity=WalletActivity
        // starts "<packageName>.WalletActivity".
        val intent = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(app, Class.forName("${app.packageName}.$name"))
        // Pieces without "=" are skipped. limit = 2 keeps later "=" in the value: "note=a=b" gives
        // key note and value "a=b".
        System.getProperty("extras").orEmpty().split(",").filter { "=" in it }.forEach {
            val (key, value) = it.split("=", limit = 2)
            // A value that parses as Int is put as an Int. "id=007" becomes the Int 7, and
            // "id=abc" stays a String.
            value.toIntOrNull()?.let { number -> intent.putExtra(key, number) } ?: intent.putExtra(key, value)
        }
        launch(intent)
        runLooper()
        System.getProperty("tap").orEmpty().split("|").filter { it.isNotEmpty() }.forEach { text ->
            println("== Tap: $text")
            // Open dialogs are searched before the activity, so the tap lands on the topmost
            // screen.
            var view = screens().firstNotNullOfOrNull { find(it, text) } ?: error("No view shows \"$text\"")
            // The matched text is often a label inside a clickable row, so the click climbs to the
            // nearest clickable ancestor. It stops at the root if none is clickable.
            while (!view.isClickable && view.parent is View) view = view.parent as View
            view.performClick()
            runLooper()
        }

        val activity = controller.get()
        println("== Foreground: " + if (activity.isFinishing) "none (${activity.javaClass.simpleName} finished)" else activity.javaClass.simpleName)
        println("== Screen:")
        texts(activity.window.decorView).forEach { println("  $it") }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("== Dialog:")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        println("== Last toast: " + (ShadowToast.getTextOfLatestToast() ?: "none"))
    }

    /** Runs the main looper as a device does, following the activities the app starts. */
    private fun runLooper() {
        // Each round is 100 ms of looper time, so the default 15 s gives 150 rounds and at least
        // 1.5 s of real sleep.
        repeat((System.getProperty("seconds") ?: "15").toInt() * 10) {
            Thread.sleep(10) // lets the app's IO threads run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(controller.get()).nextStartedActivity
            // Only this app's activities are started, and the controller then follows the new one.
            // Other intents are only printed.
            if (next?.component?.packageName == app.packageName) launch(next)
            else if (next != null) println("== Opened outside the app: ${next.action} ${next.data ?: next.extras ?: ""}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) {
        controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    /** The open dialogs, newest first, then the activity. */
    private fun screens(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + controller.get().window.decorView

    /**
     * A hidden view is skipped together with all of its children.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        // An empty field prints its hint in brackets, so the inputs on the screen still show.
        view is TextView && !view.hint.isNullOrBlank() -> listOf("[${view.hint}]")
        else -> emptyList()
    }
}
