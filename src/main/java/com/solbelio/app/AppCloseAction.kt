package com.solbelio.app

/**
 * Implements a plain () -> Unit so it can be handed over wherever a no-argument callback is
 * expected.
 */
class AppCloseAction(private val activity: SplashActivity) : () -> Unit {             // function type implement karke class callback deti hai
    override fun invoke() {                                                           // invoke override kiya taaki call ho sake
        // Closes every activity in the task, not only the current one.
        activity.finishAffinity()                                                     // app ko completely close karo
    }
}
