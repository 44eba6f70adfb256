/*
 * PositionType for an inner item of a group; value defaults to 2.
 */
package com.prinebex.momolist.android.model.adapter

class Middle(val value: Int = 2) : PositionType()
