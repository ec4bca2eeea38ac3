/*
 * Holds one user's profile, referral codes, login and block flags, match stats and two wallet
 * balances as a single Firestore record.
 */
package com.solbelio.app.models

import com.google.firebase.firestore.FieldValue

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for
 * Firestore's object mapping; createdAt defaults to the serverTimestamp sentinel, which Firestore
 * replaces with the server's time on write, so the field is typed Any.
 */
data class User(
    val uid: String            = "",
    val name: String           = "",
    val inGameName: String     = "",
    val inGameUid: String      = "",
    val email: String          = "",
    val mobile: String         = "",
    val password: String       = "",
    val myReferCode: String    = "",
    val referredBy: String     = "none",
    val blocked: Boolean       = false,
    // isUserLogin = true means user is currently logged IN
    val isUserLogin: Boolean   = false,
    // Stats
    val totalKills: Int        = 0,
    val totalMatchPlayed: Int  = 0,
    val totalWonCoins: Long    = 0,
    // Wallet Balances
    val depositBalance: Long   = 0,
    val winningBalance: Long   = 0,
    val createdAt: Any         = FieldValue.serverTimestamp(),
    val profileImageUrl: String = ""
)
