/*
 * Holds a highlight flag and a hint text that defaults to empty.
 */
package com.prinebex.momolist.android.model.view

data class OutputState(var isHighLight: Boolean, var hint : String = "")
