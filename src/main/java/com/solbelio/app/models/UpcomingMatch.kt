package com.solbelio.app.models

import android.os.Parcelable
import com.google.firebase.Timestamp
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a match can travel to MatchInfoActivity; id is var because the doc id is set
 * after reading.
 */
@Parcelize
data class UpcomingMatch(
    var id: String = "",
    val title: String = "",
    val matchType: String = "",
    val slotMode: String = "",
    val entryFee: Int = 0,
    val entryFeeMultiplier: Int = 0,
    val totalPlayers: Int = 0,
    val prizePool: Int = 0,
    val perKill: Int = 0,
    val map: String = "",
    val bannerUrl: String? = null,
    val rules: String? = null,
    val matchTime: Timestamp? = null
) : Parcelable
