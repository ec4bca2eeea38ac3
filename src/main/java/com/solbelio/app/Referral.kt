/*
 * Holds one myReferrals document; the defaults give Firestore the no-argument constructor that
 * toObject needs.
 */
package com.solbelio.app

import com.google.firebase.firestore.DocumentId

data class Referral(
    @DocumentId var id: String = "",
    val referredUserId: String = "",
    val referredUserName: String = "Unknown User",
    val rewardCoins: Long = 0L,
    var isClaimed: Boolean = false
)
