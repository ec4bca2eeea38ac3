package com.solbelio.app.models

/**
 * Every field has a default so Firestore can build it with no arguments; id is var because the
 * doc id is set after reading. category is "ffstore", "topup" or "membership".
 */
data class StoreItem(
    var id: String = "",
    val name: String = "",
    val price: Long = 0L,
    val imageUrl: String = "",
    val status: String = "",
    val diamondAmount: Long = 0L,
    val duration: String = "",
    val description: String = "",
    val category: String = ""
)
