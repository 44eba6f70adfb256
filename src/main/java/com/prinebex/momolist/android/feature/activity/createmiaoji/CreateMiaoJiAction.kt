/*
 * Suspends while the shared API service sends the given CreateMiaoJiBody; the call's result is
 * discarded, and any exception it throws reaches the caller.
 */
package com.prinebex.momolist.android.feature.activity.createmiaoji

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.CreateMiaoJiBody

class CreateMiaoJiAction : FileUploader() {

    suspend fun createMiaoJi(miaoJiBody: CreateMiaoJiBody) {
        val apiService = ServiceProvider.provideApiService()
        apiService.createMiaoJi(miaoJiBody)
    }

}
