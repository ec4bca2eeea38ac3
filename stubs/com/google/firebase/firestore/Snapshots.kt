// Stands in for Cloud Firestore's snapshots (DocumentSnapshot, QueryDocumentSnapshot, QuerySnapshot) and for its
// mapping between documents and objects.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

open class DocumentSnapshot internal constructor(internal val path: String, internal val fields: Map<String, Any?>?) {

    val id: String
        get() = path.substringAfterLast('/')

    @Suppress("UNCHECKED_CAST")
    val data: Map<String, Any>?
        get() = fields?.let { LinkedHashMap(it) as Map<String, Any> }

    fun exists() = fields != null

    fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String): String? = typed(field)

    fun getLong(field: String): Long? = typed<Number>(field)?.toLong()

    fun getBoolean(field: String): Boolean? = typed(field)

    open fun <T : Any> toObject(valueType: Class<T>): T? = fields?.let { ObjectMapper.toObject(it, valueType, id) }

    private inline fun <reified T> typed(field: String): T? {
        val value = get(field)
        if (value !is T?) throw RuntimeException("Field '$field' is not a ${T::class.java.name}")
        return value
    }
}

class QueryDocumentSnapshot internal constructor(path: String, fields: Map<String, Any?>) : DocumentSnapshot(path, fields) {
    override fun <T : Any> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(private val snapshots: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot>
        get() = snapshots

    val isEmpty: Boolean
        get() = snapshots.isEmpty()

    fun size() = snapshots.size

    override fun iterator() = snapshots.iterator()
}

/**
 * Maps objects to document fields and back through their Java fields, named as the Kotlin properties (or by
 * @PropertyName). Classes are built through their no-argument constructor. Integers are stored as Long, floats as
 * Double and dates as Timestamp.
 */
internal object ObjectMapper {

    @Suppress("UNCHECKED_CAST")
    fun documentData(data: Any): Map<String, Any?> =
        normalize(data) as? Map<String, Any?> ?: throw IllegalArgumentException("Invalid data. Data must be a Map or an object")

    /**
     * A Char is stored as a one-letter String here, whereas real Firestore rejects characters and
     * asks for Strings.
     */
    fun normalize(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Long, is Double, is Timestamp, is FieldValue -> value
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Number -> value.toDouble()
        is Char -> value.toString()
        is Date -> Timestamp(value)
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { (key, item) -> key.toString() to normalize(item) }
        is Collection<*> -> value.map { normalize(it) }
        is Array<*> -> value.map { normalize(it) }
        else -> mappedFields(value.javaClass).filter { !it.isAnnotationPresent(DocumentId::class.java) }
            .associateTo(LinkedHashMap()) { nameOf(it) to normalize(it.get(value)) }
    }

    fun <T : Any> toObject(fields: Map<String, Any?>, valueType: Class<T>, documentId: String?): T {
        val instance = valueType.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        for (field in mappedFields(valueType)) {
            if (field.isAnnotationPresent(DocumentId::class.java)) {
                if (documentId != null) field.set(instance, documentId)
                continue
            }
            val name = nameOf(field)
            if (!fields.containsKey(name)) continue
            val value = convert(fields[name], field.genericType, name)
            if (value != null || !field.type.isPrimitive) field.set(instance, value)
        }
        return instance
    }

    @Suppress("UNCHECKED_CAST")
    private fun convert(value: Any?, type: Type, name: String): Any? {
        if (value == null) return null
        if (type is WildcardType) return convert(value, type.upperBounds[0], name)
        if (type is ParameterizedType) {
            val raw = type.rawType as Class<*>
            val arguments = type.actualTypeArguments
            return when {
                Map::class.java.isAssignableFrom(raw) && value is Map<*, *> ->
                    value.entries.associateTo(LinkedHashMap()) { (key, item) -> key.toString() to convert(item, arguments[1], "$name.$key") }
                Collection::class.java.isAssignableFrom(raw) && value is List<*> -> value.map { convert(it, arguments[0], name) }
                else -> convert(value, raw, name)
            }
        }
        val target = (type as? Class<*>)?.kotlin?.javaObjectType ?: return value
        return when {
            // A Long or Double outside the Int range wraps silently here, while real Firestore
            // throws when a numeric value is out of 32-bit integer range.
            value is Number && target == Int::class.javaObjectType -> value.toInt()
            value is Number && target == Long::class.javaObjectType -> value.toLong()
            value is Number && target == Double::class.javaObjectType -> value.toDouble()
            value is Number && target == Float::class.javaObjectType -> value.toFloat()
            target.isInstance(value) -> value
            value is Timestamp && target == Date::class.java -> value.toDate()
            value is String && target.isEnum -> target.enumConstants.firstOrNull { (it as Enum<*>).name == value }
            value is Map<*, *> && !target.name.startsWith("java.") ->
                toObject(value as Map<String, Any?>, target as Class<Any>, null)
            else -> null
        } ?: throw RuntimeException(
            "Could not deserialize object. Failed to convert value of type ${value.javaClass.name} to ${target.simpleName} (found in field '$name')"
        )
    }

    /**
     * Maps every non-static field declared along the class chain, private ones included, while
     * real Firestore maps only public fields and getter/setter pairs.
     */
    private fun mappedFields(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }
            .toList()

    private fun nameOf(field: Field) = field.getAnnotation(PropertyName::class.java)?.value ?: field.name
}
