// Stands in for the OneSignal push SDK: a plain push service. It keeps the device's push subscription, which gets an
// id when it opts in; no push is ever received.
package com.onesignal

import android.content.Context
import com.onesignal.debug.LogLevel
import com.onesignal.user.subscriptions.IPushSubscription
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import com.onesignal.user.subscriptions.PushSubscriptionState
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object OneSignal {

    object Debug {
        var logLevel = LogLevel.WARN
    }

    @Volatile
    private var subscription = PushSubscription()

    val User: IUserManager = object : IUserManager {
        override val pushSubscription: IPushSubscription
            get() = subscription
    }

    /** The same user manager as [User] (its JVM getter is renamed, as both would be getUser). */
    @get:JvmName("user")
    val user: IUserManager
        get() = User

    /** Starts the app's push state: a subscription with no id yet. */
    fun initWithContext(context: Context, appId: String) {
        // Ignores context and appId and replaces the subscription; OneSignal uses appId to
        // register the app.
        subscription = PushSubscription()
    }

    private class PushSubscription : IPushSubscription {
        private val observers = CopyOnWriteArrayList<IPushSubscriptionObserver>()
        private var state = PushSubscriptionState(null, "", false)

        override val id: String?
            get() = state.id

        /** Gives the subscription a new id and tells the observers. */
        override fun optIn() {
            if (state.optedIn) return
            val previous = state
            state = PushSubscriptionState(UUID.randomUUID().toString(), UUID.randomUUID().toString(), true)
            observers.forEach { it.onPushSubscriptionChange(PushSubscriptionChangedState(previous, state)) }
        }

        override fun addObserver(observer: IPushSubscriptionObserver) {
            observers += observer
        }

        override fun removeObserver(observer: IPushSubscriptionObserver) {
            observers -= observer
        }
    }
}

interface IUserManager {
    val pushSubscription: IPushSubscription
}
