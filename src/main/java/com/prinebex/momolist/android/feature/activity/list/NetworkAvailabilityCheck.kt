/*
 * Suspend predicate that is true only when NetworkUtils reports the device connected and then the
 * network available.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.CoroutineScope

internal class NetworkAvailabilityCheck : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return NetworkUtils.isConnected() && NetworkUtils.isAvailable()
    }
}
