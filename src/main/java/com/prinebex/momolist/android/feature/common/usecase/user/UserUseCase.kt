/*
 * Keeps one locally stored User record in step with account calls to the server, mostly through a
 * UserRepository. Most calls send a request, map the returned user core into a User, and carry
 * over the stored user's custom vocabulary preference before writing the record back. WeChat
 * binding calls the API service from ServiceProvider directly, after first fetching the WeChat app
 * id. Methods that use !! on getFirstUser throw when no user is stored, so they depend on register
 * or getCurrentUser having saved one first.
 */
package com.prinebex.momolist.android.feature.common.usecase.user

import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.params.BindWechatBody
import com.prinebex.momolist.android.core.data.remote.entites.params.ProfileBody
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.data.remote.entites.params.VerifyIdentityBody
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.UpdateIdentityBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.DataUserCore
import com.prinebex.momolist.android.core.data.remote.entites.response.Verify
import com.prinebex.momolist.android.core.data.remote.entites.response.WxOauth
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.model.wx.LoginResult
import kotlinx.coroutines.flow.Flow
import app.network.ServiceProvider
import okhttp3.MultipartBody

class UserUseCase {
    /**
     * Each UserUseCase builds its own repository instance.
     */
    val repository = UserRepository()

    suspend fun registerUser(registerBody: RegisterBody) {
        val response = repository.register(registerBody)
        // The lsCustomVoc preference comes from the currently stored user, or is null if none
        // exists, so the server response cannot overwrite the local preference.
        val user = response.data.user.toUser(repository.getFirstUser()?.studyPreference?.lsCustomVoc)
        repository.saveUser(user)
    }

    suspend fun bindWechat(loginResult: LoginResult){
        // The service's first parameter keeps its default value
        val resp = ServiceProvider.provideApiService().bindWechat(appId = fetchWxAppId(), body = BindWechatBody(loginResult.code))

        // A null oauth list becomes empty, so the stored bindings are cleared instead of being
        // left unchanged.
        val oauths = resp.data.userProfile.oauths ?: emptyList()
        saveOauths(oauths)
    }

    suspend fun bindWechatCode(loginResult: LoginResult){
        // The service's first parameter keeps its default value
        val resp = ServiceProvider.provideApiService().bindWechat(appId = fetchWxAppId(), body = BindWechatBody(loginResult.code))

        val oauths = resp.data.userProfile.oauths ?: emptyList()
        saveOauths(oauths)
    }

    suspend fun requestVerify(identity: String): BaseResponse<Verify> {
        // Returns the raw response and does not touch the stored user.
        return repository.fetchVerify(identity)
    }

    suspend fun getCurrentUser(): User {
        val response = repository.fetchCurrentUser()
        val user = response.data.userCore.toUser(repository.getFirstUser()?.studyPreference?.lsCustomVoc)
        // The mapped user replaces the stored one and is also returned, so callers see exactly
        // what was persisted.
        repository.updateUser(user)
        return user
    }

    suspend fun fetchWxAppId(): String {
        val response = repository.fetchWxAppId()
        // Only the app id is taken from the response; bindWechat uses it as the appId argument.
        return response.data.wxOauth.appId
    }

    suspend fun fetchUser(): User {
        return repository.getFirstUser()!!
    }

    fun observeUsers(): Flow<List<User>> {
        return repository.observeUsers()
    }

    suspend fun updateIdentity(updateIdentityBody: UpdateIdentityBody) {
        val response = repository.updateIdentity(updateIdentityBody)
        val user = response.data.userCore.toUser(repository.getFirstUser()?.studyPreference?.lsCustomVoc)
        repository.updateUser(user)
    }

    suspend fun updateProfile(profile: UserCore.Profile) {
        val body = ProfileBody(profile)
        val response = repository.updateProfile(body)
        val user = repository.getFirstUser()!!
        // Only the profile is taken from the response and other stored fields stay as they are; a
        // null profile is stored as a default Profile().
        user.profile = response.data.userCore.profile ?: UserCore.Profile()
        repository.updateUser(user)
    }

    suspend fun saveUser(user: User) {
        repository.updateUser(user)
    }

    private suspend fun saveOauths(oauths: List<WxOauth>) {
        // Reads, modifies and writes back the stored user, replacing its whole oauth list.
        val user = repository.getFirstUser()!!
        user.oauths = oauths
        repository.updateUser(user)
    }

    suspend fun uploadAvatar(parts: List<MultipartBody.Part>) {
        val response = repository.uploadParts(parts)
        val user = repository.getFirstUser()!!
        // A null avatar is stored as an empty string, while name, phone and email are copied as
        // they come.
        user.avatar = response.data.userCore.avatar ?: ""
        user.name = response.data.userCore.name
        user.phone = response.data.userCore.phone
        user.email = response.data.userCore.email
        // Keep the saved account in sync with the new avatar and name
        AppConfigProvider.appConfig.user?.run {
            val appConfig = AppConfigProvider.appConfig
            this.avatar = user.avatar
            this.name = user.name
            // Assigns the edited object back through the user property so the config receives it
            // through that setter.
            appConfig.user = this
        }

        repository.updateUser(user)
    }

    suspend fun verifyIdentity(verifyIdentityBody: VerifyIdentityBody): BaseResponse<DataUserCore>{
        // Unlike updateIdentity, this returns the response without updating the stored user.
        return repository.submitVerification(verifyIdentityBody)
    }
}
