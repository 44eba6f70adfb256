/*
 * Callable that reads the activity's current ViewModelStore on every invocation rather than
 * caching it.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ListActivityViewModelStoreGetter(private val activity: ComponentActivity):() ->ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
