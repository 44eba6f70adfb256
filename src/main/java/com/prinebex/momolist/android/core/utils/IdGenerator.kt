/*
 * Returns a new random UUID on each call; it keeps no state.
 */
package com.prinebex.momolist.android.core.utils

import java.util.UUID

/**
 * Makes the ids of records created on this device (books, notepads, pronunciations); the text of
 * an id is its toString().
 */
object IdGenerator {

    fun get(): UUID = UUID.randomUUID()
}
