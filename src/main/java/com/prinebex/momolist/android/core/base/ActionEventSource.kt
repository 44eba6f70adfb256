/*
 * Exposes a live stream of action states that implementers post events into, with null allowed.
 */
package com.prinebex.momolist.android.core.base

import androidx.lifecycle.MutableLiveData

interface ActionEventSource {
    val actionEvents: MutableLiveData<ActionState?>

    fun postActionEvent(baseActionEvent: ActionState?)
}
