package com.solbelio.app

import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class AppControlsFetcher(private val activity: SplashActivity) {                      // app controls document laane wala class
    suspend operator fun invoke(): DocumentSnapshot {                                 // invoke use karke class ka object direct call hoga
        // The Firestore read runs on the IO dispatcher, so callers on the main thread are not
        // blocked.
        return withContext(Dispatchers.IO) {                                          // IO dispatcher pe kaam karega
            // A failed get makes await throw, so the caller has to catch the error, for example to
            // show the connection error dialog.
            activity.firestore.document("app_controls/settings").get().await()        // firestore se settings document laao aur await karo
        }
    }
}
