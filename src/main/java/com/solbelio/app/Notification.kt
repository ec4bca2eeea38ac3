/*
 * Holds a notification's title, message and optional timestamp; every field has a default.
 */
package com.solbelio.app

import com.google.firebase.Timestamp

data class Notification(
    val title: String = "",
    val message: String = "",
    val timestamp: Timestamp? = null
)
