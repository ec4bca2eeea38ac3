package com.solbelio.app

/**
 * Shown when the app status could not be checked, so the only way out is closing the whole app.
 */
class ConnectionErrorDialog(private val activity: SplashActivity) {                   // connection error ka dialog dikhane wala class
    suspend operator fun invoke() {                                                   // invoke se function call hota hai bina naam ke
        activity.showCustomDialog(                                                    // custom dialog dikhao activity mein
            "Connection Error 🌐",                                                    // dialog ka title
            "Could not verify app status. Please check your internet connection and try again.", // error message
            "CLOSE",                                                                  // button text "CLOSE"
            R.raw.update,                                                             // update wala raw animation
            { activity.finishAffinity() }                                             // close karne par app ki saari activities band
        )
    }
}
