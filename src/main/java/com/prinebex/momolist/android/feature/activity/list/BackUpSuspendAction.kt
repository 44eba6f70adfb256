/*
 * Suspending callable that starts the view model's backup use case through backUpWithType.
 */
package com.prinebex.momolist.android.feature.activity.list

import kotlinx.coroutines.CoroutineScope

class BackUpSuspendAction(private val model:ListViewModel){
    suspend operator fun invoke(scope: CoroutineScope){
        model.getBackUpUseCase().backUpWithType()
    }

}
