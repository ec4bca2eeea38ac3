// Stands in for the OneSignal push SDK's push subscription types.
package com.onesignal.user.subscriptions

interface IPushSubscription {
    /** Null until the subscription has opted in. */
    val id: String?
    fun optIn()
    fun addObserver(observer: IPushSubscriptionObserver)
    fun removeObserver(observer: IPushSubscriptionObserver)
}

interface IPushSubscriptionObserver {
    fun onPushSubscriptionChange(state: PushSubscriptionChangedState)
}

class PushSubscriptionChangedState(val previous: PushSubscriptionState, val current: PushSubscriptionState)

class PushSubscriptionState(val id: String?, val token: String, val optedIn: Boolean)
