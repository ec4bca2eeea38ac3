package com.solbelio.app

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

/**
 * Firestore Transaction for single slot join.
 * Deducts entry fee from user and creates participant document atomically.
 */
class JoinTransaction(
    private val userRef: DocumentReference,
    private val entryFee: Long,
    private val slotDocRef: DocumentReference,
    private val slotNumber: Int,
    private val data: HashMap<String, Any>
) : Transaction.Function<Void?> {
    override fun apply(transaction: Transaction): Void? {
        // 1. Read user balance
        val userSnapshot = transaction.get(userRef)
        // A missing balance counts as zero, so the join fails unless the fee is zero.
        val currentBalance = userSnapshot.getLong("depositBalance") ?: 0L

        if (currentBalance < entryFee) {
            // Throwing aborts the transaction, so no balance change or slot write is committed.
            throw Exception("Insufficient balance.")
        }

        // 2. Read slot (Atomic check to prevent double-booking)
        val slotSnapshot = transaction.get(slotDocRef)
        // An existing participant document means the slot is taken; both reads come before any
        // write.
        if (slotSnapshot.exists()) {
            throw Exception("Slot $slotNumber was just taken.")
        }

        // 3. Execute writes
        transaction.update(userRef, "depositBalance", currentBalance - entryFee)
        
        // Create participant document at the slot reference
        transaction.set(slotDocRef, data)

        return null
    }
}
