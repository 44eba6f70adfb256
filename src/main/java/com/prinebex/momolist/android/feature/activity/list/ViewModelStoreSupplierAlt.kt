/*
 * Returns the activity's ViewModelStore, looked up when invoked, not when this supplier is built.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreSupplierAlt(private val activity: ComponentActivity) : () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
