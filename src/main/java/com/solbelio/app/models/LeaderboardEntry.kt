/*
 * Holds one leaderboard row, defaulting to an empty name and zero score and rank.
 */
package com.solbelio.app.models

data class LeaderboardEntry(
    val name: String = "",
    val score: Long = 0L,
    val rank: Int = 0
)
