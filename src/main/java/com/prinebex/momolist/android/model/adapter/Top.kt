/*
 * PositionType for the first item of a group; value defaults to 1.
 */
package com.prinebex.momolist.android.model.adapter

class Top(val value: Int = 1) : PositionType()
