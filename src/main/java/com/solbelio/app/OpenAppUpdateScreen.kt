package com.solbelio.app

import android.content.Intent

class OpenAppUpdateScreen(                                                            // update screen kholne ke liye class
    private val activity: SplashActivity,                                             // current splash activity
    private val apkDownloadLink: String,                                              // direct APK download link
    private val latestVersionCode: Int,                                               // latest available version code
    private val currentVersionCode: Int                                               // current app version code
) {
    suspend operator fun invoke() {                                                   // coroutine mein calling
        val intent = Intent(activity, AppUpdateActivity::class.java)                  // AppUpdateActivity khulegi
        // The extra keys are the ones SplashActivity sends and AppUpdateActivity reads; renaming
        // any of them breaks the handover.
        intent.putExtra("apk_download_link", apkDownloadLink)                         // download link pass karo
        intent.putExtra("latest_version_code", latestVersionCode)                     // latest version code pass karo
        intent.putExtra("current_version_code", currentVersionCode)                   // current version code pass karo
        activity.startActivity(intent)                                                // nai screen launch karo
        // finish comes after startActivity so the splash screen leaves the back stack and Back
        // does not return to it.
        activity.finish()                                                             // splash screen close kar do
    }
}
