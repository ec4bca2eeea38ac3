package com.solbelio.app.models

import com.google.firebase.Timestamp

/**
 * results maps a rank ("1", "2", ...) to that player's result; id is var because the doc id is
 * set after reading.
 */
data class ResultMatch(
    var id: String = "",
    val title: String = "",
    val lastUpdated: Timestamp? = null,
    val prizePool: Int = 0,
    val perKill: Int = 0,
    val entryFee: Int = 0,
    val matchType: String = "",
    val map: String = "",
    val results: Map<String, PlayerResult> = emptyMap()
)
