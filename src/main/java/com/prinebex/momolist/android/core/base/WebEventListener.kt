/*
 * Takes a Callback object from whatever code wires web events to it.
 */
package com.prinebex.momolist.android.core.base

import com.prinebex.momolist.android.model.Callback

interface WebEventListener {

    fun setCallback(callback: Callback)
}
