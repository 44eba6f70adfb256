/*
 * Callable that returns extras from the optional producer, falling back to the ComponentActivity's
 * defaultViewModelCreationExtras when the producer is absent.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ListActivityCreationExtrasSupplier(private val extrasProducer:(() -> CreationExtras)?,
     private val activity: ComponentActivity
):()->CreationExtras{
     override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
