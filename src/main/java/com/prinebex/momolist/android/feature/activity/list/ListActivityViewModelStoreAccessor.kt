/*
 * Function object that returns the activity's ViewModelStore each time it is invoked.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ListActivityViewModelStoreAccessor(private val activity: ComponentActivity):() ->ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
