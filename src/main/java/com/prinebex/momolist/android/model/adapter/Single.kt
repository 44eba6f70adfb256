/*
 * PositionType for the sole item of a group; value defaults to 0.
 */
package com.prinebex.momolist.android.model.adapter

class Single(val value: Int = 0) : PositionType()
