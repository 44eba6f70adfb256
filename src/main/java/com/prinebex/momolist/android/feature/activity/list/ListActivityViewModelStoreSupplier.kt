/*
 * No-argument function that hands back the given activity's ViewModelStore when called.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ListActivityViewModelStoreSupplier(private val activity: ComponentActivity):() ->ViewModelStore{

    override fun invoke()= activity.viewModelStore

}
