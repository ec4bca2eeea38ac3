package com.solbelio.app

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

// Stands in for the ad network the app wraps. No ad SDK is part of this build, so no ad is ever
// loaded: banners stay empty, no interstitial is ever ready, and every callback still runs.
object AdManager {

    /**
     * onComplete runs at once, on the caller's thread.
     */
    fun initialize(context: Context, onComplete: () -> Unit) {
        onComplete()
    }

    fun loadInterstitialAd(activity: Activity) {}

    fun loadBannerAd(activity: Activity, container: FrameLayout) {}

    fun isInterstitialReady(): Boolean = false

    /**
     * onClosed runs at once, so callers carry on as if an ad had been shown and closed.
     */
    fun showInterstitialAd(activity: Activity, onClosed: () -> Unit) {
        onClosed()
    }
}
