package com.solbelio.app

/**
 * The reason text is shown to the user exactly as it is passed in.
 */
class DisabledAppDialog(private val activity: SplashActivity, private val reason: String) { // reason aur instance leta hai
    suspend operator fun invoke() {                                                   // invoke callback function
        activity.showCustomDialog(                                                    // dialog box show karega
            "App Disabled 🛑",                                                         // dialog ka title
            reason,                                                                   // dialog mein reason dikhega
            "CLOSE",                                                                  // button text "CLOSE"
            R.raw.closed,                                                             // closed wala raw animation
            { activity.finishAffinity() }                                             // finishAffinity se saari activities band
        )
    }
}
