/*
 * PositionType for the last item of a group with more than one item; value defaults to 3.
 */
package com.prinebex.momolist.android.model.adapter

class Bottom(val value: Int = 3) : PositionType()
