package com.solbelio.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The start command (README): runs the app in Robolectric as a device does and prints what the
 * screen shows. -Dactivity=Name starts that activity instead of the manifest's launcher, and
 * -Dseconds=N sets how long the main looper runs. The default test run leaves this class out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        TestData.startImageHost()
        val name = System.getProperty("activity").orEmpty()
        val intent = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(app, Class.forName("${app.packageName}.$name"))
        var controller = launch(intent)
        val looper = shadowOf(Looper.getMainLooper())
        repeat((System.getProperty("seconds") ?: "15").toInt() * 10) {
            Thread.sleep(10) // lets the IO threads of the app run
            looper.idleFor(Duration.ofMillis(100))
            val next = shadowOf(controller.get()).nextStartedActivity
            if (next?.component?.packageName == app.packageName) controller = launch(next)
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

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is TextView && !view.hint.isNullOrBlank() -> listOf("[${view.hint}]")
        else -> emptyList()
    }
}
