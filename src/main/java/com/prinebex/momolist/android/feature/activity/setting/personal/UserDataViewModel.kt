/*
 * Holds this screen's data: the observed user list, the show-profile flag read from app settings,
 * the current user's profile, and an avatar upload result. loadShowProfile runs at construction
 * and again on each resume. It reads the flag first and loads the profile only when the flag is
 * true. uploadAvatar sends a file as a multipart form and then sets avatarUploaded, which the
 * screen resets to null after handling.
 */
package com.prinebex.momolist.android.feature.activity.setting.personal

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserDataViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val repository = PersonalSettingRepository()
    private val userUseCase = UserUseCase()

    var userList: LiveData<List<User>> = MutableLiveData()

    private val profileData = MutableLiveData<UserCore.Profile>()
    val profileLiveData: LiveData<UserCore.Profile> = profileData

    private val showProfileData = MutableLiveData<Boolean>()
    val showProfileLiveData: LiveData<Boolean> = showProfileData

    init {
        loadShowProfile()
    }

    fun loadShowProfile() {
        launchSafely {
            userList = userUseCase.observeUsers().asLiveData()
            // A missing preference counts as true, so the profile row shows by default.
            showProfileData.value = repository.getAppSetting().data.appSetting.appPreference.showMyProfile ?: true
            // When the flag is false the profile is not fetched, and profileData keeps any earlier
            // value.
            if (showProfileLiveData.value == true) {
                profileData.value = userUseCase.getCurrentUser().profile
            }
        }
    }

    /**
     * Set to true after an upload call returns; the observer resets it to null.
     */
    val avatarUploaded = MutableLiveData<Boolean>()

    fun uploadAvatar(file: File) {
        launchSafely {
            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", file.name, file.asRequestBody("multipart/form-data".toMediaType()))
                .build()
            userUseCase.uploadAvatar(multipartBody.parts)
            avatarUploaded.value = true
        }
    }

}
