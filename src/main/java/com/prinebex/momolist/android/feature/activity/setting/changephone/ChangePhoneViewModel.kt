/*
 * Holds the state for changing or binding a phone number, shared as LiveData among the screens of
 * one activity. Each server action goes through UserUseCase inside launchSafely. When its call
 * returns, it sets a flag or value that the screens observe. The phone fetched at creation is sent
 * as the current identity by updateIdentity and verifyPassword, and it also feeds the masked copy.
 */
package com.prinebex.momolist.android.feature.activity.setting.changephone

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.data.remote.entites.params.VerifyIdentityBody
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.UpdateIdentityBody
import com.prinebex.momolist.android.core.data.remote.entites.response.Verify
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import com.prinebex.momolist.android.model.view.OutputState

class ChangePhoneViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val updateIdentityState = MutableLiveData(OutputState(false, ""))
    val identityState : MutableLiveData<OutputState> get() = updateIdentityState

    private val bindPhoneState = MutableLiveData(OutputState(false, ""))
    val bindState : MutableLiveData<OutputState> get() = bindPhoneState

    private val verifyPhoneState = MutableLiveData(OutputState(false, ""))
    val verifyPhoneResult : MutableLiveData<OutputState> get() = verifyPhoneState

    private val titleData = MutableLiveData("")
    /**
     * Exposed as MutableLiveData, so callers may set it directly as VerifyPhoneFragment does,
     * besides going through updateTitle.
     */
    val title : MutableLiveData<String> get() = titleData

    private val verifyRequestedData = MutableLiveData(false)
    /**
     * Each Live alias is the same object as its Data field; the public getter only narrows the
     * type to read-only LiveData.
     */
    private val verifyRequestedLive = verifyRequestedData
    val verifyRequested : LiveData<Boolean> get() = verifyRequestedLive

    private val countDownData = MutableLiveData<Long>()
    private val countDownLive = countDownData
    val countDown : LiveData<Long> get() = countDownLive

    private val verifyPassedData = MutableLiveData(false)
    private val verifyPassedLive = verifyPassedData
    val verifyPassed : LiveData<Boolean> get() = verifyPassedLive

    private val updateDoneData = MutableLiveData(false)
    private val updateDoneLive = updateDoneData
    val updateDone : LiveData<Boolean> get() = updateDoneLive

    private val emailVerifiedData = MutableLiveData(false)
    private val emailVerifiedLive = emailVerifiedData
    val emailVerified : LiveData<Boolean> get() = emailVerifiedLive

    private val maskedPhoneData = MutableLiveData("")
    private val maskedPhoneLive = maskedPhoneData
    val maskedPhone: LiveData<String> get() = maskedPhoneLive

    private val phoneData = MutableLiveData("")
    private val phoneLive = phoneData
    val phone : LiveData<String> get() = phoneLive

    private val userUseCase = UserUseCase()

    /**
     * The phone is loaded asynchronously and stays "" until the fetch returns. Like the requests
     * below, this is wrapped in launchSafely.
     */
    init {
        launchSafely {
            phoneData.value = userUseCase.fetchUser().phone
        }
    }

    // Keeps the first three characters and everything from index 8 on, masking the rest
    fun updateMaskedPhone() {
        // Needs a phone of at least 8 characters or substring throws, so call it only after the
        // init fetch has set phoneData; for example 13812345678 becomes 138*****678 and keeps its
        // length of 11.
        maskedPhoneData.value = (phoneData.value ?: "").substring(0,3)
            .plus("*****")
            .plus((phoneData.value ?: "").substring(8))
    }

    fun updateIdentity(newIdentity: String, verifyCode: String) {
        launchSafely {
            // The stored phone goes first as the old identity; updateDoneData turns true only if
            // this call returns without throwing.
            userUseCase.updateIdentity(
                UpdateIdentityBody(
                    phoneData.value ?: "",
                    newIdentity,
                    verifyCode
                )
            )
            updateDoneData.value = true
        }
    }

    fun updateTitle(newTitle: String) {
        titleData.value = newTitle
    }

    fun requestVerification() {
        // Only raises the flag for observers; no request is sent here.
        verifyRequestedData.value = true
    }

    fun verifyPassword(pwd: String) {
        launchSafely {
            // Checks the password against the stored phone; verifyPassed turns true only if this
            // call completes without throwing.
            userUseCase.verifyIdentity(VerifyIdentityBody(phoneData.value ?: "", pwd))
            verifyPassedData.value = true
        }
    }

    fun registerUser(registerBody: RegisterBody) {
        launchSafely {
            userUseCase.registerUser(registerBody)
            updateDoneData.value = true
        }
    }

    fun requestVerifyCode(identity: String) {
        launchSafely {
            // The server's remaining countdown in seconds is published unchanged; countDown holds
            // no value until the first request succeeds.
            val resp = userUseCase.requestVerify(identity)
            val verifyObject = resp.data
            countDownData.value = verifyObject.leftCountDownSec
        }
    }

    fun loadEmailVerified() {
        launchSafely {
            // Fetches the user again rather than reusing the init result, so the flag reflects the
            // server at the time of the call.
            val user = userUseCase.fetchUser()
            emailVerifiedData.value = user.emailVerified
        }
    }

}
