/*
 * Holds one numbered action's outcome: an optional message, error and network exception payload.
 */
package com.prinebex.momolist.android.core.base

import com.prinebex.momolist.android.core.data.remote.entites.NetworkException

class ActionState(val action: Int) {
    var message: String? = null
    var error: Throwable? = null
    var payload: NetworkException? = null

    companion object
}
