package com.solbelio.app

import android.content.Intent
import android.net.Uri

/**
 * appLink is nullable, so the callback has to tolerate a missing link.
 */
class OpenAppLinkAction(private val appLink: String?, private val activity: SplashActivity) : () -> Unit { // link aur activity include kiya
    override fun invoke() {                                                           // callback call karne wala override function
        // A null or empty link does nothing at all, and no error is shown.
        if (!appLink.isNullOrEmpty()) {                                               // link khali na ho tabhi launch karo
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appLink))) // link ko VIEW intent se kholo
        }
    }
}
