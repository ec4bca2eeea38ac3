package com.solbelio.app.models

import com.google.firebase.Timestamp

/**
 * An entry of users/{uid}/user_transactions. Every field has a default so Firestore can build it
 * with no arguments.
 */
data class Transaction(
    val id: String = "",
    val userId: String = "",
    val userName: String = "",
    val userMobile: String = "",
    val amount: Long = 0L,
    val type: String = "",
    val method: String = "",
    val status: String = "",
    val timestamp: Timestamp? = null,
    val displayType: String = ""
)
