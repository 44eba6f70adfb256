package com.prinebex.momolist.android.model.vm

import android.os.Bundle
import android.os.Parcelable

private const val KEY_INT = "key_int"
private const val KEY_BOOL = "key_bool"
private const val KEY_STRING = "key_string"
/**
 * Unlike the other keys, these two are public and usable outside this file.
 */
const val KEY_PARCELABLE = "key_parcelable"
const val KEY_SERIALIZABLE = "key_serializable"

/**
 * An EventBus message: its type and an optional payload carried in [bundle].
 */
class MessageEvent(val type: MessageType) {
    val bundle = Bundle()

    fun put(value: Parcelable) {
        bundle.putParcelable(KEY_PARCELABLE, value)
    }
}
