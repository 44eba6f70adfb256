/*
 * Supplies CreationExtras for view model creation: the producer's result when a producer was
 * given, otherwise the activity's default extras.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ListActivityCreationExtrasFetcher(private val extrasProducer:(() -> CreationExtras)?,
     private val activity: ComponentActivity
):()->CreationExtras{
     override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
