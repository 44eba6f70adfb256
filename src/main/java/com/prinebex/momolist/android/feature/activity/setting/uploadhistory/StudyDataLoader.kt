/*
 * Asks the shared API service for study-data info; fetchStudyData ignores the call's return value
 * and returns nothing.
 */
package com.prinebex.momolist.android.feature.activity.setting.uploadhistory

import com.prinebex.momolist.android.core.base.FileUploader
import app.network.ServiceProvider

class StudyDataLoader : FileUploader() {

    suspend fun fetchStudyData() {
        ServiceProvider.provideApiService().getStudyDataInfo()
    }

}
