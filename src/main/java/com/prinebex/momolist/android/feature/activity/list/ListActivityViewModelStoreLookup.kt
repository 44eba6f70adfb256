/*
 * Exposes the activity's ViewModelStore as a no-argument function, reading it on each call.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ListActivityViewModelStoreLookup(private val activity:ComponentActivity): () ->ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
