// Stands in for Cloud Firestore's references and queries (DocumentReference, CollectionReference, Query) and its
// snapshot listeners. Reads and writes go to the in-memory database of their FirebaseFirestore.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlin.random.Random

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, internal val path: String) {

    init {
        val segments = path.split('/')
        require(segments.size % 2 == 0 && segments.none { it.isEmpty() }) { "Invalid document reference: $path" }
    }

    val id: String
        get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    /**
     * Completes at once, while Firebase delivers the result later.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.read(path))

    /** Replaces the whole document. */
    fun set(data: Any): Task<Void> = firestore.write(Write.Set(path, ObjectMapper.documentData(data)))

    /** With SetOptions.merge(), keeps the fields that [data] does not name (nested maps are merged too). */
    fun set(data: Any, options: SetOptions): Task<Void> = firestore.write(Write.Merge(path, ObjectMapper.documentData(data)))

    /** Fails with NOT_FOUND when the document does not exist. */
    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        firestore.write(Write.Update(path, updateFields(field, value, moreFieldsAndValues)))

    fun update(data: Map<String, Any>): Task<Void> = firestore.write(Write.Update(path, ObjectMapper.documentData(data)))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen({ firestore.read(path) }, { it.fields }, listener)
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    private val collectionPath: String?,
    private val collectionId: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long? = null
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?) =
        Query(firestore, collectionPath, collectionId, filters + (field to ObjectMapper.normalize(value)), orders, limit)

    /** Documents that lack [field] are left out of the result. */
    fun orderBy(field: String, direction: Direction) =
        Query(firestore, collectionPath, collectionId, filters, orders + (field to direction), limit)

    fun limit(limit: Long) = Query(firestore, collectionPath, collectionId, filters, orders, limit)

    /**
     * Completes at once, unlike Firebase's asynchronous query.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(firestore.run(this))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen({ firestore.run(this) }, { snapshot -> snapshot.documents.map { it.path to it.fields } }, listener)

    /** Runs the query over [documents] (path to fields): documents of a collection, or of every collection of an id. */
    internal fun select(documents: Map<String, Map<String, Any?>>): QuerySnapshot {
        val found = documents.entries.filter { (path, fields) ->
            val parent = path.substringBeforeLast('/')
            (if (collectionPath != null) parent == collectionPath else parent.substringAfterLast('/') == collectionId) &&
                filters.all { (field, value) -> fields.containsKey(field) && fieldValuesEqual(fields[field], value) } &&
                orders.all { fields.containsKey(it.first) }
        }.sortedWith { a, b -> compare(a, b) }
        return QuerySnapshot(found.take(limit?.toInt() ?: found.size).map { QueryDocumentSnapshot(it.key, it.value) })
    }

    /** By the ordered fields, then by document path (in the direction of the last ordered field). */
    private fun compare(a: Map.Entry<String, Map<String, Any?>>, b: Map.Entry<String, Map<String, Any?>>): Int {
        for ((field, direction) in orders) {
            val byField = compareFieldValues(a.value[field], b.value[field])
            if (byField != 0) return if (direction == Direction.DESCENDING) -byField else byField
        }
        val aSegments = a.key.split('/')
        val bSegments = b.key.split('/')
        val byPath = aSegments.zip(bSegments).map { (x, y) -> x.compareTo(y) }.firstOrNull { it != 0 }
            ?: aSegments.size.compareTo(bSegments.size)
        return if (orders.lastOrNull()?.second == Direction.DESCENDING) -byPath else byPath
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, private val path: String) :
    Query(firestore, path, path.substringAfterLast('/')) {

    init {
        val segments = path.split('/')
        require(segments.size % 2 == 1 && segments.none { it.isEmpty() }) { "Invalid collection reference: $path" }
    }

    /** A new document with an automatic id. */
    fun document() = DocumentReference(firestore, "$path/${autoId()}")

    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")
}

interface ListenerRegistration {
    fun remove()
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

private const val AUTO_ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

private fun autoId() = String(CharArray(20) { AUTO_ID_CHARS[Random.nextInt(AUTO_ID_CHARS.length)] })

internal fun updateFields(field: String, value: Any?, moreFieldsAndValues: Array<out Any?>): Map<String, Any?> =
    (listOf(field, value) + moreFieldsAndValues).chunked(2)
        .associateTo(LinkedHashMap()) { (name, item) -> name as String to ObjectMapper.normalize(item) }
