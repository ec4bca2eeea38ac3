// Stands in for Firebase's Timestamp: a point in time as seconds and nanoseconds since the epoch.
package com.google.firebase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Unlike Firebase, out-of-range nanoseconds are not rejected here.
 */
@Parcelize
data class Timestamp(val seconds: Long, val nanoseconds: Int) : Parcelable, Comparable<Timestamp> {

    constructor(date: Date) : this(Math.floorDiv(date.time, 1000L), Math.floorMod(date.time, 1000L).toInt() * 1_000_000)

    fun toDate() = Date(seconds * 1000L + nanoseconds / 1_000_000)

    override fun compareTo(other: Timestamp) = compareValuesBy(this, other, { it.seconds }, { it.nanoseconds })

    companion object {
        @JvmStatic
        fun now() = Timestamp(Date())
    }
}
