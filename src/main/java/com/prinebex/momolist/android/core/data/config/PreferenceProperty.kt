package com.prinebex.momolist.android.core.data.config

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

typealias PreferencePropertyEncode<V> = (Pair<String, V>) -> Boolean

/**
 * Delegate keyed by the property name: the value is decoded on first read and
 * cached; a written value is cached only when encoding succeeds.
 */
class PreferenceProperty<V>(
    private val decode: (String) -> V,
    private val encode: PreferencePropertyEncode<V>
) : ReadWriteProperty<MmkvOwner, V> {
    /**
     * Null means "not read yet", so a decoded or written null is never kept and is decoded again
     * on the next read.
     */
    private var cachedValue: V? = null

    override fun getValue(thisRef: MmkvOwner, property: KProperty<*>): V {
        val value = cachedValue
        val result = value ?: decode(property.name).also { cachedValue = it }
        return result
    }

    /**
     * If encoding fails, the cache keeps the previous value and the next read returns it.
     */
    override fun setValue(thisRef: MmkvOwner, property: KProperty<*>, value: V) {
        if (encode(property.name to value)) {
            cachedValue = value
        }
    }
}
