/*
 * Handles the account's server calls (sign-up, code verification, profile, identity and file
 * upload) and the locally stored user. Each method makes exactly one API or DAO call, and none
 * calls another. Pairing a fetch with a local save, or a network update with updateUser, is
 * therefore left to callers.
 */
package com.prinebex.momolist.android.feature.common.usecase.user

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.params.ProfileBody
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.data.remote.entites.params.VerifyIdentityBody
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.UpdateIdentityBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.DataUserCore
import com.prinebex.momolist.android.core.data.remote.entites.response.LogIn
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore
import com.prinebex.momolist.android.core.data.remote.entites.response.Verify
import com.prinebex.momolist.android.core.data.remote.entites.response.WxAppId
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

/**
 * Network calls return the server's BaseResponse unchanged, with no success check here, so callers
 * must inspect it. The DAO calls change only the local user table.
 */
class UserRepository : FileUploader() {

    /**
     * Obtained once when the use case is built, so every method below works on this same database
     * instance.
     */
    val database = AppDatabase.getInstance()

    /**
     * Returns the server's sign-up result typed LogIn<UserCore>; nothing is stored locally here.
     */
    suspend fun register(registerBody: RegisterBody): BaseResponse<LogIn<UserCore>> =
        ServiceProvider.provideApiService().register(registerBody)


    /**
     * identity goes to the verify endpoint as given; the same verify call is what Journey makes
     * with a phone number before register.
     */
    suspend fun fetchVerify(identity: String): BaseResponse<Verify> =
        ServiceProvider.provideApiService().verify(identity)

    suspend fun fetchWxAppId(): BaseResponse<WxAppId> = ServiceProvider.provideApiService().getWxAppId()

    /**
     * Fetches the server's copy of the user; the local table is untouched.
     */
    suspend fun fetchCurrentUser(): BaseResponse<DataUserCore> =
        ServiceProvider.provideApiService().getUserCore()

    suspend fun saveUser(user: User) {
        database.userDao().insertOrUpdateUsers(user)
    }


    /**
     * Null when no user row is stored. With several rows, only the first one that loadUsers
     * returns is used.
     */
    suspend fun getFirstUser(): User? = database.userDao().loadUsers().firstOrNull()

    /**
     * An empty list means no user is stored locally.
     */
    fun observeUsers(): Flow<List<User>> = database.userDao().loadUsersFlow()


    /**
     * Sends the identity change and returns the server's new user core without saving it.
     */
    suspend fun updateIdentity(updateIdentityBody: UpdateIdentityBody): BaseResponse<DataUserCore> =
        ServiceProvider.provideApiService().updateIdentity(updateIdentityBody)

    /**
     * Same pattern as updateIdentity, for profile fields: nothing is written to the local table.
     */
    suspend fun updateProfile(profileBody: ProfileBody): BaseResponse<DataUserCore> =
        ServiceProvider.provideApiService().updateProfile(profileBody)

    /**
     * Uses the DAO's updateUsers; saveUser uses insertOrUpdateUsers instead.
     */
    suspend fun updateUser(user: User) {
        database.userDao().updateUsers(user)
    }


    /**
     * The parts are sent as given in one request, and an empty list is not rejected here.
     */
    suspend fun uploadParts(parts: List<MultipartBody.Part>): BaseResponse<DataUserCore> =
        ServiceProvider.provideApiService().uploadParts(parts)


    /**
     * Sends the verification body; the result, like that of the other calls, stays unsaved.
     */
    suspend fun submitVerification(verifyIdentityBody: VerifyIdentityBody): BaseResponse<DataUserCore> =
        ServiceProvider.provideApiService().verifyIdentity(verifyIdentityBody)


}
