/*
 * Holds one match, with a default for every field so it can be built without arguments. It is
 * Parcelable so it can be passed between Android components, and id is var so the document ID can
 * be set afterwards.
 */
package com.solbelio.app.models

import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OngoingMatch(
    var id: String = "", // doc id store করার জন্য
    val entryFee: Int = 0,
    val gameCardId: String = "",
    val map: String = "",
    val matchType: String = "",
    @PropertyName("perKill") val perKill: Int = 0,
    val prizePool: Int = 0,
    val status: String = "Ongoing",
    val title: String = "",
    val version: String = "",
    val watchLink: String = "",
    val createdTime: Timestamp? = null
) : Parcelable
