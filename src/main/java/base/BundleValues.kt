package base

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Writes [value] under [key] with the Bundle method for [clazz]; a null value is written as null. */
fun <T> put(clazz: Class<T>, bundle: Bundle, value: T?, key: String) {
    when {
        // A null is stored as a null String whatever the type, and getOrNull reads it back as
        // null.
        value == null -> bundle.putString(key, null)
        // The primitive and boxed class of a type take the same put call.
        clazz == Int::class.javaPrimitiveType || clazz == Int::class.javaObjectType -> bundle.putInt(key, value as Int)
        clazz == Long::class.javaPrimitiveType || clazz == Long::class.javaObjectType -> bundle.putLong(key, value as Long)
        clazz == Boolean::class.javaPrimitiveType || clazz == Boolean::class.javaObjectType -> bundle.putBoolean(key, value as Boolean)
        clazz == String::class.java -> bundle.putString(key, value as String)
        // String arrays are matched before the Parcelable and Serializable checks, so they keep
        // their own Bundle type.
        clazz == Array<String>::class.java -> @Suppress("UNCHECKED_CAST") bundle.putStringArray(key, value as Array<String>)
        value is Parcelable -> bundle.putParcelable(key, value)
        // Enums land here, since every enum is Serializable.
        value is Serializable -> bundle.putSerializable(key, value)
        else -> throw IllegalArgumentException("${clazz.name} can't be put in a Bundle")
    }
}

/** The value under [key] as [clazz], or null when it is missing or null. */
@Suppress("DEPRECATION")
fun <T> Bundle.getOrNull(clazz: Class<T>, key: String): T? {
    val value = get(key) ?: return null
    // Class.cast fails for a primitive class, so boxed values for those are returned unchecked.
    @Suppress("UNCHECKED_CAST")
    return (if (clazz.isPrimitive) value else clazz.cast(value)) as T
}

/** The value under [key] as [clazz]; a missing or null value is an error. */
fun <T> Bundle.get(clazz: Class<T>, key: String): T =
    getOrNull(clazz, key) ?: throw IllegalArgumentException("Required argument \"$key\" is missing")
