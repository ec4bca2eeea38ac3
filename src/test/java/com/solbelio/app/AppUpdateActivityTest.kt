/*
 * Checks the update screen end to end under Robolectric. A SplashActivity is built so
 * OpenAppUpdateScreen has a real activity to start from. The intent it starts is taken from the
 * splash's shadow and fed to AppUpdateActivity. The test then reads both version labels and taps
 * update to catch the view intent it fires.
 */
package com.solbelio.app

import android.content.Intent
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateActivityTest {

    @Test
    fun updateScreenShowsBothVersionsAndOpensTheDownloadLink() {
        // The splash's update launcher sends the same extras as SplashActivity's version check.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The arguments are the link, then the latest version 7, then the installed version 1, as
        // the two labels asserted below show.
        runBlocking { OpenAppUpdateScreen(splash, "https://solbelio.example/download/solbelio.apk", 7, 1)() }
        val intent = shadowOf(splash).nextStartedActivity
        val activity = Robolectric.buildActivity(AppUpdateActivity::class.java, intent).setup().get()

        assertEquals("Installed version: 1", activity.findViewById<TextView>(R.id.text_current_version).text.toString())
        assertEquals("Latest version: 7", activity.findViewById<TextView>(R.id.text_latest_version).text.toString())
        activity.findViewById<TextView>(R.id.button_update).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://solbelio.example/download/solbelio.apk", opened.dataString)
    }
}
