/*
 * Yields the given producer's CreationExtras, or the activity defaults when no producer is passed;
 * the producer's result itself is non-null.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ListActivityCreationExtrasProvider(
    private val extrasProducer:(() -> CreationExtras)?,
    private val activity: ComponentActivity
):() -> CreationExtras{
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
