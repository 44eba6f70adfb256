/*
 * Checks whether the book is new to the server. If it is, the action only sets the caller's shared
 * BooleanRef. Otherwise it runs BackUpSuspendAction on the IO dispatcher.
 */
package com.prinebex.momolist.android.feature.activity.list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class DeleteCheckBackUpAction(private val model:ListViewModel,private val isLearningBookDeleted: Ref.BooleanRef){
     suspend operator fun invoke(){
         val isNewToServer = model.getBackUpUseCase().isBookNewToServer()
         if (isNewToServer) {
             isLearningBookDeleted.element = true
         } else {
             // The backup work is moved off the calling dispatcher onto IO.
             withContext(Dispatchers.IO) {
                 BackUpSuspendAction(model)(this)
             }
         }
     }
}
