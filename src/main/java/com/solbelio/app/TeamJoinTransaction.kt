/*
 * Runs as a Firestore transaction that books several slots for a team and charges the leader once.
 * It reads the leader's document and every slot document first, because Firestore needs all reads
 * before any write. It then lowers the balance and writes one participant document per slot, keyed
 * by slot number. Throwing aborts the whole transaction, so nothing is charged or booked when a
 * check fails.
 */
package com.solbelio.app

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Transaction

/**
 * Firestore Transaction for team join.
 * Deducts total entry fee from leader and creates all team participant documents atomically.
 */
class TeamJoinTransaction(
    private val leaderRef: DocumentReference,
    private val totalEntryFee: Long,
    private val slots: List<Int>,
    private val participantsRef: CollectionReference,
    private val leaderUserId: String,
    private val teamName: String,
    private val teammateDetailsList: List<Map<String, String>>
) : Transaction.Function<Void?> {
    override fun apply(transaction: Transaction): Void? {
        // 1. Read leader balance
        val leaderSnapshot = transaction.get(leaderRef)
        // A missing balance counts as 0, so such a leader passes only when totalEntryFee is 0 or
        // less.
        val currentBalance = leaderSnapshot.getLong("depositBalance") ?: 0L
        val leaderIGN = leaderSnapshot.getString("inGameName") ?: ""
        val leaderUID = leaderSnapshot.getString("inGameUid") ?: ""
        val leaderPhone = leaderSnapshot.getString("mobile") ?: ""

        // Example: a balance of 150 with a fee of 200 fails with "Need 200, have 150."; a balance
        // of 200 passes and leaves 0.
        if (currentBalance < totalEntryFee) {
            throw Exception("Insufficient balance. Need ${totalEntryFee}, have ${currentBalance}.")
        }

        // 2. Read all slot documents to verify availability
        for (slot in slots) {
            val slotDocRef = participantsRef.document(slot.toString())
            val slotSnapshot = transaction.get(slotDocRef)
            // Any existing document at a slot means another join got there first.
            if (slotSnapshot.exists()) {
                throw Exception("Slot $slot was just taken.")
            }
        }

        // 3. Deduct entry fee from leader
        transaction.update(leaderRef, "depositBalance", currentBalance - totalEntryFee)

        // 4. Create team participant documents
        // Document ID = slotNumber for consistent mapping
        for (i in slots.indices) {
            val slotNumber = slots[i]

            // The first slot in the list goes to the leader, filled from the leader's profile;
            // later slots go to teammates.
            val data: HashMap<String, Any> = if (i == 0) {
                // Leader Data
                hashMapOf(
                    "ign" to leaderIGN,
                    "gameUid" to leaderUID,
                    "accountNumber" to leaderPhone,
                    "slotNumber" to slotNumber,
                    "joinTime" to FieldValue.serverTimestamp(),
                    "userId" to leaderUserId,
                    "teamName" to teamName,
                    "isLeader" to true
                )
            } else {
                // Teammate Data
                val tmData = teammateDetailsList[i - 1]
                // Slot i uses teammate i - 1, so teammateDetailsList needs at least slots.size - 1
                // entries or the index access throws. Teammates get an empty userId and
                // accountNumber.
                hashMapOf(
                    "ign" to (tmData["ign"] ?: ""),
                    "gameUid" to (tmData["gameUid"] ?: ""),
                    "accountNumber" to "",
                    "slotNumber" to slotNumber,
                    "joinTime" to FieldValue.serverTimestamp(),
                    "userId" to "",
                    "teamName" to teamName,
                    "isLeader" to false
                )
            }

            // Use slotNumber as document ID (participants/{slotNumber})
            val participantDocRef = participantsRef.document(slotNumber.toString())
            transaction.set(participantDocRef, data)
        }

        return null
    }
}
