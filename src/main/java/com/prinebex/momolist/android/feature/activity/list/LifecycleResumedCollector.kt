/*
 * Each time the activity reaches RESUMED, showInitFailDialog runs in a fresh coroutine; collect
 * suspends until the activity is destroyed.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleResumedCollector(private val activity: ListActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.showInitFailDialog()
        }
    }
}
