package com.solbelio.app

import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.tasks.await

class UserDocumentFetcher(private val activity: SplashActivity, private val userId: String) { // userId pass karega
    suspend operator fun invoke(): DocumentSnapshot {                                 // user ka document fetch karega
        // Unlike the other fetchers this one does not switch to IO, so it runs on the caller's
        // dispatcher, and a failed read throws from await.
        return activity.firestore.collection("users") // users collection se
            .document(userId)                        // is user ka document
            .get()                                                                    // asynchronous get call
            .await()                                                                  // result aane tak suspend
    }
}
