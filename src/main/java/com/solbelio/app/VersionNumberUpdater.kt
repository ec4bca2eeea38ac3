package com.solbelio.app

/**
 * Only sets the label text and does no switching of threads, so it has to be called on the main
 * thread.
 */
class VersionNumberUpdater(private val activity: SplashActivity, private val versionName: String) { // activity aur version naam leta hai
    suspend operator fun invoke() {                                                   // coroutine mein calling
        activity.versionNumberTextView.text = versionName                             // activity ke versionNumberTextView mein version name dikhao
    }
}
