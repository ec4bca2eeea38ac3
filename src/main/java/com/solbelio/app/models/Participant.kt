package com.solbelio.app.models

import com.google.firebase.Timestamp

/**
 * A document of upcoming_matches/{id}/participants. Every field has a default so Firestore can
 * build it with no arguments; teammates have no userId and team leaders may have no ign.
 */
data class Participant(
    val slotNumber: Int = 0,
    val ign: String = "",
    val gameUid: String = "",
    val accountNumber: String = "",
    val joinTime: Timestamp? = null,
    val userId: String = "",
    val teamName: String? = null,
    val isLeader: Boolean = false
)
