/*
 * Coerces a loosely typed value into the form expected for a target class. convertForDb checks the
 * class against the is*Type helpers in a fixed order: int, long, float, double, boolean, then
 * String. Each branch accepts a few source types, and any other pairing returns null. A string
 * that fails to parse is logged and also yields null, so null means both absent and unconvertible
 * input.
 */
package com.prinebex.momolist.android.core.utils

import com.blankj.utilcode.util.LogUtils

internal fun convertForDb(obj: Any?, cls: Class<*>?): Any? {
    if (obj == null || cls == null) {
        return null
    }
    // Boolean maps to 1 or 0. A Long is narrowed with toInt, which keeps only its low 32 bits, so
    // 4,294,967,297L becomes 1.
    if (isIntType(cls)) {
        when (obj) {
            is Int -> {
                return obj
            }
            is String -> {
                // A parse failure falls out of the when to the return null below.
                try {
                    return obj.toInt()
                } catch (e: NumberFormatException) {
                    LogUtils.e("applyToDB format int ", e)
                }
            }
            is Boolean -> {
                return if (obj) 1 else 0
            }
            is Long -> {
                return obj.toInt()
            }
            else -> {}
        }
        return null
    }
    // Int and Long pass through as they are, so the result for a long column may still be an Int.
    if (isLongType(cls)) {
        when (obj) {
            is Int, is Long -> {
                return obj
            }
            is String -> {
                try {
                    return obj.toLong()
                } catch (e: NumberFormatException) {
                    LogUtils.e("applyToDB format long ", e)
                }
            }
            is Boolean -> {
                return if (obj) 1 else 0
            }
            else -> {}
        }
        return null
    }
    if (isFloatType(cls)) {
        // Numeric sources are returned unconverted; only a String is parsed into a Float.
        when (obj) {
            is Int -> {
                return obj
            }
            is Long -> {
                return obj
            }
            is Float -> {
                return obj
            }
            is String -> {
                try {
                    return obj.toFloat()
                } catch (e: NumberFormatException) {
                    LogUtils.e("applyToDB format float ", e)
                }
            }
            else -> {}
        }
        return null
    }
    if (isDoubleType(cls)) {
        when (obj) {
            is Int -> {
                return obj
            }
            is Long -> {
                return obj
            }
            is Float -> {
                return obj
            }
            is Double -> {
                return obj
            }
            is String -> {
                try {
                    return obj.toDouble()
                } catch (e: NumberFormatException) {
                    LogUtils.e("applyToDB format double ", e)
                }
            }
            else -> {}
        }
        return null
    }
    // Any nonzero Int or Long counts as true, so 0 is false and -5 is true.
    if (isBooleanType(cls)) {
        when (obj) {
            is Boolean -> {
                return obj
            }
            is String -> {
                try {
                    return obj.toBoolean()
                } catch (e: NumberFormatException) {
                    LogUtils.e("applyToDB format boolean ", e)
                }
            }
            is Int -> {
                return obj != 0
            }
            is Long -> {
                return obj != 0L
            }
            else -> {}
        }
        return null
    }
    // Every other object type is stringified through toString.
    if (cls == String::class.java) {
        return obj.toString()
    }
    return null
}

/**
 * Each helper matches both the boxed Java class and the primitive class, because a reflected type
 * may be either.
 */
internal fun isBooleanType(cls: Class<*>) =
    cls == java.lang.Boolean::class.java || cls == Boolean::class.javaPrimitiveType

internal fun isDoubleType(cls: Class<*>) = cls == java.lang.Double::class.java
        || cls == Double::class.javaPrimitiveType

internal fun isFloatType(cls: Class<*>) = cls == java.lang.Float::class.java
        || cls == Float::class.javaPrimitiveType

internal fun isIntType(cls: Class<*>) = cls == java.lang.Integer::class.java
        || cls == Int::class.javaPrimitiveType

internal fun isLongType(cls: Class<*>) =
    cls == java.lang.Long::class.java || cls == Long::class.javaPrimitiveType
