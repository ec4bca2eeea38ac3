/*
 * Pairs one PlayerResult with its rank, held as an Int.
 */
package com.solbelio.app.models

data class RankedPlayerResult(
    val rank: Int,
    val player: PlayerResult
)
