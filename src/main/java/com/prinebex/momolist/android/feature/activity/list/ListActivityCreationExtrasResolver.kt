/*
 * Resolves CreationExtras for a view model: the fallback to the activity's default extras applies
 * only when the producer is null, because its result type is non-null.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ListActivityCreationExtrasResolver(
    private val extrasProducer:(() -> CreationExtras)?,
    private val activity: ComponentActivity
):() -> CreationExtras{
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
