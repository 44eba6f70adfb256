/*
 * Backs the nickname screen. On creation it fetches the user in viewModelScope, stores it, then
 * copies the user's name into nameData for the activity to show. saveName wraps the new name in a
 * multipart form and hands the built parts to the use case. It then sets saveResult to true.
 * Exceptions in either coroutine go to the base class's exceptionHandler.
 */
package com.prinebex.momolist.android.feature.activity.setting.alertname

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class AlertNameViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val userData = MutableLiveData<User>()
    val userLiveData: LiveData<User> = userData

    private val nameData = MutableLiveData<String>()
    val nameLiveData: LiveData<String> = nameData

    /**
     * Starts at false, so observers see false until a save completes.
     */
    private val saveResult = MutableLiveData<Boolean>(false)
    val saveResultLiveData: LiveData<Boolean> = saveResult

    private val useCase = UserUseCase()

    init {
        viewModelScope.launch(exceptionHandler) {
            userData.value  = useCase.fetchUser()
            nameData.value = userLiveData.value?.name
        }
    }

    fun saveName(name: String) {
        viewModelScope.launch(exceptionHandler) {
            MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                addFormDataPart("name", name)
                val part = build().parts
                useCase.uploadAvatar(part)
                // Reached only if the use-case call returns without throwing; on an exception
                // saveResult keeps its previous value.
                saveResult.value = true
            }
        }
    }

}
