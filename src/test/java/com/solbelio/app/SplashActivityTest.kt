/*
 * Starts the launcher activity when no server can be reached. It checks that the background video
 * plays, that the loading animation runs, and that after the splash time a connection error dialog
 * with a retry button appears while no other screen starts. Tapping retry must bring up a new
 * error dialog after a second wait. waitPastSplash first idles for background threads, then moves
 * the looper clock forward 15 s.
 */
package com.solbelio.app

import android.app.Dialog
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Runs the looper well past the 10 s minimum splash time and returns the dialog then showing. */
    private fun waitPastSplash(): Dialog {
        // Background work gets to finish before the clock jumps, so its results are already posted
        // when the delayed splash step runs.
        TestData.idle()
        // 15 s leaves 5 s of margin over the 10 s minimum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    @Test
    fun launcherStopsAtTheLicenceCheckAndRetryRunsTheChecksAgain() {
        val app = RuntimeEnvironment.getApplication()
        // The package's launch intent is the one the home screen would send, so this follows a
        // real cold start.
        val controller = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val splash = controller.get()
        val video = splash.findViewById<VideoView>(R.id.video_background)
        assertEquals("android.resource://${app.packageName}/${R.raw.splash_video}", shadowOf(video).videoURIString)
        assertTrue(video.isPlaying)

        val dialog = waitPastSplash()
        // Robolectric never reports the window visible; the loading animation starts when it is.
        val loading = splash.findViewById<LottieAnimationView>(R.id.lottie_loading)
        loading.onVisibilityAggregated(true)
        assertTrue(loading.isAnimating)
        assertEquals("Connection Error", dialog.text(R.id.dialog_title))
        assertEquals("Unable to connect to the server. Please check your internet connection and try again.",
            dialog.text(R.id.dialog_message))
        assertEquals("RETRY", dialog.text(R.id.dialog_button))
        // Null means the splash screen started nothing and stopped at the dialog.
        assertNull(shadowOf(splash).nextStartedActivity)

        dialog.findViewById<Button>(R.id.dialog_button).performClick()
        val again = waitPastSplash()
        // A different dialog object shows that retry ran the checks again rather than re-showing
        // the old dialog.
        assertNotSame(dialog, again)
        assertEquals("Connection Error", again.text(R.id.dialog_title))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        // The application is checked as well as the activity, so a screen started from either
        // context would be caught.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
