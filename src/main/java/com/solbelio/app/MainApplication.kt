/*
 * Sets up app-wide state once per process start. It forces light theme, starts Firebase and then
 * OneSignal, and opts the device into push. It then links the device's push subscription id to the
 * signed-in user's Firestore document. Firebase is initialized before any Firestore write, and the
 * id is saved either at once or later through an observer.
 */
package com.solbelio.app

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.solbelio.app.utils.UserSessionManager
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState

class MainApplication : Application() {

    private val ONE_SIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    override fun onCreate() {
        super.onCreate()

        // हमेशा लाइट मोड रखें (नाइट मोड बंद)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // ★★★ चरण 1: Firebase को शुरू करें ★★★
        FirebaseApp.initializeApp(this)

        // ★★★ चरण 2: OneSignal को शुरू करें ★★★
        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        OneSignal.initWithContext(this, ONE_SIGNAL_APP_ID)

        // ★★★ चरण 3: सबस्क्राइबर सेट करें ★★★
        OneSignal.user.pushSubscription.optIn()
        // Runs after initWithContext because it reads the OneSignal user's push subscription.
        setupOneSignalObserver()
    }

    private fun setupOneSignalObserver() {
        // Without a stored user id, nothing is saved and no observer is registered.
        val userId = UserSessionManager.getUserId(this) ?: return

        val subscriptionId = OneSignal.user.pushSubscription.id
        // A known id is saved at once; otherwise the observer saves it on each change that carries
        // a non-null id.
        if (subscriptionId != null) {
            saveSubscriptionIdToFirestore(userId, subscriptionId)
        } else {
            OneSignal.user.pushSubscription.addObserver(object : IPushSubscriptionObserver {
                override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
                    if (state.current.id != null) {
                        saveSubscriptionIdToFirestore(userId, state.current.id!!)
                    }
                }
            })
        }
    }

    private fun saveSubscriptionIdToFirestore(userId: String, subscriptionId: String) {
        val db = FirebaseFirestore.getInstance()
        val userRef = db.collection("users").document(userId)
        val data = mapOf("oneSignalId" to subscriptionId)
        // Merge writes only oneSignalId, keeping the document's other fields and creating the
        // document if it is missing.
        userRef.set(data, SetOptions.merge())
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }
}
