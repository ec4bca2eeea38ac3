package com.solbelio.app

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class RtdbSnapshotFetcher(private val dbRef: DatabaseReference) {                     // RTDB ka reference leta hai
    suspend operator fun invoke(): DataSnapshot {                                     // snapshot laake return karega
        return withContext(Dispatchers.IO) {                                          // IO dispatcher pe chalega
            // await throws if the read fails, so that failure reaches the caller.
            dbRef.get().await()                                                       // get complete hone tak await karega
        }
    }
}
