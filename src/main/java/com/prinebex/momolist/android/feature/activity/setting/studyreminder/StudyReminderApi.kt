/*
 * Wraps the remote calls used by the study reminder settings: it fetches the reminder package
 * goods, the wallet and the current reminder settings, registers a push id, and saves a reminder.
 * Each method gets the API service from ServiceProvider on every call and returns the service
 * result directly, with no caching or error handling here.
 */
package com.prinebex.momolist.android.feature.activity.setting.studyreminder

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterPushIdBody
import com.prinebex.momolist.android.core.data.remote.entites.params.Reminder
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.RemindersSettings
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GetWallets
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList

class StudyReminderApi : FileUploader() {
    /**
     * Asks only for goods of type REMINDER_PACKAGE, which are the two cards the purchase sheet
     * shows.
     */
    suspend fun fetchGoodsList(): BaseResponse<GoodsList> =
        ServiceProvider.provideApiService().getGoodsList(type = "REMINDER_PACKAGE")

    suspend fun fetchWallets(): BaseResponse<GetWallets> =
        ServiceProvider.provideApiService().getWallets()

    suspend fun fetchRemindersSettings(): BaseResponse<RemindersSettings> =
        ServiceProvider.provideApiService().getRemindersSettings()

    /**
     * Returns Unit and drops the service result, so a thrown exception is the only thing that
     * reaches the caller.
     */
    suspend fun registerPushId(pushId: String) {
        ServiceProvider.provideApiService().registerPushId(RegisterPushIdBody(pushId = pushId))
    }

    suspend fun updateReminder(reminder: Reminder): BaseResponse<RemindersSettings> =
        ServiceProvider.provideApiService().updateReminder(reminder)
}
