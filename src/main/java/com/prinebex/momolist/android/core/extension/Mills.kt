/*
 * Holds one Long, short, which defaults to 10.
 */
package com.prinebex.momolist.android.core.extension

data class Mills(val short: Long = 10L)
