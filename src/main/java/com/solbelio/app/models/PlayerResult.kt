package com.solbelio.app.models

/**
 * One entry of ResultMatch.results. Defaults give the no-argument constructor Firestore needs.
 */
data class PlayerResult(
    val ign: String = "",
    val playerKills: Int = 0,
    val playerWinnings: Int = 0
)
