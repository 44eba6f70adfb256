/*
 * Reads the dictionary list and the app setting through the API service, and writes that setting
 * back. Saving an order takes two requests: the whole setting is fetched, its dictionary part is
 * replaced, and the result is uploaded. The setting therefore never goes up with only the
 * dictionary part filled in.
 */
package com.prinebex.momolist.android.feature.common.usecase.dictionary

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetAppSetting
import com.prinebex.momolist.android.core.data.remote.entites.structure.DictionarySettingItem
import com.prinebex.momolist.android.model.Dictionary

class DictionaryRepository: FileUploader() {

    suspend fun fetchDictionaries(): List<Dictionary>  {
        // Returns data.list without looking at the response's status.
        return ServiceProvider.provideApiService().getDictionaries().data.list
    }

    suspend fun fetchDictionarySettings(): List<DictionarySettingItem>? {
        // Null when the setting carries no dictionary part; the whole app setting is fetched just
        // to read it.
        return ServiceProvider.provideApiService().getAppSetting().data.appSetting.newDictionarySetting
    }

    suspend fun fetchAppSetting(): GetAppSetting {
        return ServiceProvider.provideApiService().getAppSetting().data
    }

    suspend fun uploadAppSetting(getAppSetting: GetAppSetting): BaseResponse<GetAppSetting> {
        return ServiceProvider.provideApiService().updateAppSetting(getAppSetting)
    }

    /**
     * List position becomes the stored order: [a, b, c] saves a as 0, b as 1, c as 2. An empty
     * list uploads an empty setting.
     */
    suspend fun saveDictionaryOrder(dictionaryList: List<Dictionary>) {
        val dictionaryItems: MutableList<DictionarySettingItem> = ArrayList()

        for ((index, dictionary) in dictionaryList.withIndex()) {
            val extractItem = DictionarySettingItem(dictionary.id, index, dictionary.visible)
            dictionaryItems.add(extractItem)
        }

        // The whole setting is fetched and only the dictionary part replaced, so the upload sends
        // the other settings back as last fetched.
        val appSetting = fetchAppSetting()
        appSetting.appSetting.newDictionarySetting = dictionaryItems

        // The upload's BaseResponse is dropped, and nothing is returned to the caller.
        uploadAppSetting(appSetting)
    }

}
