// Stands in for Cloud Firestore's value types: FieldValue, SetOptions, FirebaseFirestoreException and the mapping
// annotations, plus how stored values compare.
package com.google.firebase.firestore

import com.google.firebase.Timestamp

/** A value resolved when the write is applied, against the field's current value. */
abstract class FieldValue internal constructor() {

    internal abstract fun resolve(current: Any?): Any

    companion object {
        @JvmStatic
        fun serverTimestamp(): FieldValue = object : FieldValue() {
            override fun resolve(current: Any?) = Timestamp.now()
        }

        /** Adds [l] to the field; a missing or non-numeric field counts as 0. */
        @JvmStatic
        fun increment(l: Long): FieldValue = object : FieldValue() {
            override fun resolve(current: Any?): Any = when (current) {
                is Long -> current + l
                is Double -> current + l
                else -> l
            }
        }
    }
}

class SetOptions private constructor() {
    companion object {
        @JvmStatic
        fun merge() = SetOptions()
    }
}

class FirebaseFirestoreException(message: String, val code: Code) : Exception(message) {
    enum class Code { NOT_FOUND, ABORTED }
}

/** Marks the field that receives the document id when a document is mapped to an object. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class DocumentId

/** Names the document field that a class field is mapped to. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PropertyName(val value: String)

/** Firestore's order of values: null, booleans, numbers, timestamps, strings, then the rest. */
internal fun compareFieldValues(a: Any?, b: Any?): Int {
    val byType = typeOrder(a).compareTo(typeOrder(b))
    if (byType != 0) return byType
    /**
     * Types past strings all compare equal here and NaN ranks above all numbers; Firestore orders
     * them and puts NaN first.
     */
    return when (a) {
        is Boolean -> a.compareTo(b as Boolean)
        is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
        is Number -> a.toDouble().compareTo((b as Number).toDouble())
        is Timestamp -> a.compareTo(b as Timestamp)
        is String -> a.compareTo(b as String)
        else -> 0
    }
}

/** Numbers are equal by value whatever their type (1 == 1.0), as in Firestore. */
internal fun fieldValuesEqual(a: Any?, b: Any?) =
    if (a is Number && b is Number) compareFieldValues(a, b) == 0 else a == b

private fun typeOrder(value: Any?) = when (value) {
    null -> 0
    is Boolean -> 1
    is Number -> 2
    is Timestamp -> 3
    is String -> 4
    else -> 5
}
