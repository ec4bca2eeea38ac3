package com.solbelio.app.models

import com.google.firebase.firestore.DocumentId

/**
 * Defaults give the no-argument constructor Firestore needs to map documents.
 */
data class GameMode(
    @DocumentId
    val id: String = "",   // auto reads Firestore doc ID
    val title: String = "",
    val imageUrl: String = "",
    val enabled: Boolean = true
)
