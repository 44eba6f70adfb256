/*
 * Extension factories that build PreferenceProperty delegates, which read and write the owner's
 * MMKV store under the property's name.
 */
package com.prinebex.momolist.android.core.data.config

fun MmkvOwner.mmkvBool(default: Boolean) = PreferenceProperty(
    { key -> mmkv.decodeBool(key, default) },
    { mmkv.encode(it.first, it.second) })

fun MmkvOwner.mmkvInt(default: Int) =
    PreferenceProperty({ key -> mmkv.decodeInt(key, default) }, { mmkv.encode(it.first, it.second) })

fun MmkvOwner.mmkvLong(default: Long = 0L) =
    PreferenceProperty({ key -> mmkv.decodeLong(key, default) }, { mmkv.encode(it.first, it.second) })

/**
 * An absent key decodes to null, and a null is never cached, so each later read queries MMKV
 * again.
 */
fun MmkvOwner.mmkvString() =
    PreferenceProperty({ key -> mmkv.decodeString(key) }, { mmkv.encode(it.first, it.second) })

/**
 * An absent key reads as the given default.
 */
fun MmkvOwner.mmkvString(default: String) =
    PreferenceProperty({ key -> mmkv.decodeString(key) ?: default }, { mmkv.encode(it.first, it.second) })
