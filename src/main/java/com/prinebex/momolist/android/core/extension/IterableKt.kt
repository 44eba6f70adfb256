/*
 * Maps each element to its index; with duplicate elements, the last index wins.
 */
package com.prinebex.momolist.android.core.extension

fun <T> Iterable<T>.toIndexMap(): Map<T, Int> = withIndex().associate { it.value to it.index }
