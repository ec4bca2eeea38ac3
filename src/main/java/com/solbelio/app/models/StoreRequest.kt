package com.solbelio.app.models

/**
 * Every field has a default so Firestore can build it with no arguments; id is var because the
 * doc id is set after reading. createdAt is the "yyyy-MM-dd HH:mm:ss" text the store writes.
 */
data class StoreRequest(
    var id: String = "",
    val userId: String = "",
    val userName: String = "",
    val userMobile: String = "",
    val itemId: String = "",
    val itemName: String = "",
    val itemCategory: String = "",
    val price: Long = 0L,
    val freeFireId: String = "",
    val garenaCode: String = "",
    val status: String = "",
    val createdAt: String = "",
    val completedAt: String = "",
    val notes: String = ""
)
