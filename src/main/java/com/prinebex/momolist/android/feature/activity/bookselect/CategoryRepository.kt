/*
 * Suspends while querying categories from the ServiceProvider API service and returns the whole
 * response wrapper, so callers read its data field themselves.
 */
package com.prinebex.momolist.android.feature.activity.bookselect

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryCategoriesResult

class CategoryRepository : FileUploader() {

    suspend fun queryCategories(): BaseResponse<QueryCategoriesResult> {
        return ServiceProvider.provideApiService().queryCategories()
    }
}
