// Stands in for Cloud Firestore: an in-memory database that belongs to the running app (its FirebaseApp). It starts
// empty, or from the JSON data file named by the system property "firestore.data": an object whose keys are document
// paths and whose values are the documents' fields; {"_timestamp": "2026-12-20T18:00:00Z"} is a Timestamp, integers
// are Longs. Tasks complete at once; their listeners, and snapshot listeners, run on the main thread.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.time.Instant

class FirebaseFirestore internal constructor() {

    /** Document path to fields. Field maps are never changed once stored; a write stores new ones. */
    private val documents = HashMap<String, Map<String, Any?>>()
    private val listeners = ArrayList<SnapshotListener<*>>()

    init {
        System.getProperty("firestore.data")?.let { load(File(it)) }
    }

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    fun document(documentPath: String) = DocumentReference(this, documentPath)

    /** Every collection with this id, at any depth. */
    fun collectionGroup(collectionId: String) = Query(this, null, collectionId)

    /**
     * Runs [function] with the database held, then applies its writes together. An exception thrown by the function,
     * or a failing write, fails the Task with that exception and nothing is written.
     */
    fun <TResult> runTransaction(function: Transaction.Function<TResult>): Task<TResult> = synchronized(documents) {
        // The function runs once, never retried, and the Task is complete on return; Firebase runs
        // it off the main thread and may retry it.
        try {
            val transaction = Transaction(this)
            val result = function.apply(transaction)
            commit(transaction.writes)
            Tasks.forResult(result)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun batch() = WriteBatch(this)

    internal fun read(path: String) = synchronized(documents) { DocumentSnapshot(path, documents[path]) }

    internal fun run(query: Query) = synchronized(documents) { query.select(documents) }

    internal fun write(write: Write): Task<Void> = try {
        commit(listOf(write))
        Tasks.forResult(null)
    } catch (e: FirebaseFirestoreException) {
        Tasks.forException(e)
    }

    /** Applies all [writes] or, when one fails, none; then tells the snapshot listeners. */
    internal fun commit(writes: List<Write>) = synchronized(documents) {
        val staged = LinkedHashMap<String, Map<String, Any?>?>()
        for (write in writes) {
            staged[write.path] = write.applyTo(if (staged.containsKey(write.path)) staged[write.path] else documents[write.path])
        }
        for ((path, fields) in staged) {
            if (fields == null) documents.remove(path) else documents[path] = fields
        }
        listeners.forEach { it.check() }
    }

    internal fun <T> listen(read: () -> T, state: (T) -> Any?, listener: EventListener<T>): ListenerRegistration =
        synchronized(documents) { SnapshotListener(read, state, listener).also { listeners += it; it.check() } }

    /** Delivers [read]'s snapshot now and after every write that changes its [state]. */
    private inner class SnapshotListener<T>(
        private val read: () -> T,
        private val state: (T) -> Any?,
        private val listener: EventListener<T>
    ) : ListenerRegistration {
        @Volatile
        private var removed = false
        private var delivered = false
        private var lastState: Any? = null

        fun check() {
            val snapshot = read()
            val current = state(snapshot)
            if (delivered && current == lastState) return
            delivered = true
            lastState = current
            Handler(Looper.getMainLooper()).post { if (!removed) listener.onEvent(snapshot, null) }
        }

        override fun remove() {
            removed = true
            synchronized(documents) { listeners.remove(this) }
        }
    }

    private fun load(file: File) {
        val json = JSONObject(file.readText())
        for (path in json.keys()) {
            @Suppress("UNCHECKED_CAST")
            documents[DocumentReference(this, path).path] = fromJson(json.getJSONObject(path)) as Map<String, Any?>
        }
    }

    private fun fromJson(value: Any?): Any? = when {
        value == JSONObject.NULL -> null
        value is JSONObject && value.length() == 1 && value.has("_timestamp") ->
            Instant.parse(value.getString("_timestamp")).let { Timestamp(it.epochSecond, it.nano) }
        value is JSONObject -> value.keys().asSequence().associateWithTo(LinkedHashMap()) { fromJson(value.get(it)) }
        value is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        value is Int || value is Long -> (value as Number).toLong()
        value is Number -> value.toDouble()
        else -> value
    }

    /**
     * getInstance makes a default app when none exists, where Firebase throws.
     */
    companion object {
        /** The Firestore of the current default app. */
        @JvmStatic
        fun getInstance(): FirebaseFirestore = FirebaseApp.defaultApp().firestore
    }
}

/** One write to one document; [applyTo] gives the document's new fields (null: deleted) from its current ones. */
internal sealed class Write(val path: String) {
    abstract fun applyTo(current: Map<String, Any?>?): Map<String, Any?>?

    class Set(path: String, private val fields: Map<String, Any?>) : Write(path) {
        override fun applyTo(current: Map<String, Any?>?) = merge(null, fields)
    }

    class Merge(path: String, private val fields: Map<String, Any?>) : Write(path) {
        override fun applyTo(current: Map<String, Any?>?) = merge(current, fields)
    }

    class Update(path: String, private val fields: Map<String, Any?>) : Write(path) {
        override fun applyTo(current: Map<String, Any?>?): Map<String, Any?> {
            if (current == null) throw FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
            return LinkedHashMap(current).apply {
                // Field names are taken literally, so "a.b" makes a top-level key, where Firebase
                // updates the nested field b.
                for ((field, value) in fields) put(field, if (value is FieldValue) value.resolve(current[field]) else merge(null, value))
            }
        }
    }

    class Delete(path: String) : Write(path) {
        override fun applyTo(current: Map<String, Any?>?) = null
    }

    companion object {
        /** [value] written over [current]: maps are merged key by key, FieldValues resolved against what they replace. */
        @Suppress("UNCHECKED_CAST")
        fun <T> merge(current: Any?, value: T): T = when (value) {
            is FieldValue -> value.resolve(current)
            is Map<*, *> -> LinkedHashMap((current as? Map<String, Any?>).orEmpty()).apply {
                for ((key, item) in value) (key as String).let { put(it, merge(get(it), item)) }
            }
            else -> value
        } as T
    }
}

class Transaction internal constructor(private val firestore: FirebaseFirestore) {

    internal val writes = ArrayList<Write>()

    fun get(documentRef: DocumentReference) = firestore.read(documentRef.path)

    fun set(documentRef: DocumentReference, data: Any) =
        apply { writes += Write.Set(documentRef.path, ObjectMapper.documentData(data)) }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?) =
        apply { writes += Write.Update(documentRef.path, updateFields(field, value, moreFieldsAndValues)) }

    fun update(documentRef: DocumentReference, data: Map<String, Any>) =
        apply { writes += Write.Update(documentRef.path, ObjectMapper.documentData(data)) }

    fun delete(documentRef: DocumentReference) = apply { writes += Write.Delete(documentRef.path) }

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }
}

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {

    private val writes = ArrayList<Write>()

    fun set(documentRef: DocumentReference, data: Any) =
        apply { writes += Write.Set(documentRef.path, ObjectMapper.documentData(data)) }

    /** Applies the writes together. */
    fun commit(): Task<Void> = try {
        // A batch can be committed again here; Firebase throws once commit() has been called.
        firestore.commit(writes)
        Tasks.forResult(null)
    } catch (e: FirebaseFirestoreException) {
        Tasks.forException(e)
    }
}
