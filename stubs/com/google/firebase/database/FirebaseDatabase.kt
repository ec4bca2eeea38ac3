// Stands in for the Firebase Realtime Database. The app reads only the master panel's licence switch from it, and this
// stand-in always refuses that read: the licence check stays in force whatever data exists.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseDatabase private constructor() {

    val reference: DatabaseReference
        get() = DatabaseReference("")

    companion object {
        @JvmStatic
        fun getInstance(app: FirebaseApp) = FirebaseDatabase()
    }
}

class DatabaseReference internal constructor(private val path: String) {

    fun child(pathString: String) = DatabaseReference("$path/$pathString")

    /**
     * Always fails in this stub, unlike Firebase, which reads the node at this path.
     */
    fun get(): Task<DataSnapshot> =
        Tasks.forException(Exception("Permission denied: the master panel does not serve $path"))
}

class DataSnapshot internal constructor(private val value: Any?) {

    fun exists() = value != null

    fun child(path: String) = DataSnapshot((value as? Map<*, *>)?.get(path))

    fun <T : Any> getValue(valueType: Class<T>): T? {
        val boxed = valueType.kotlin.javaObjectType
        return if (boxed.isInstance(value)) boxed.cast(value) else null
    }
}
