/*
 * Binds a phone number and runs the resend countdown for its verification code, publishing the
 * results through LiveData. bindPhone sends the request, copies the returned phone and verified
 * flag onto the user fetched from userUseCase, saves that user, then sets bound to true.
 * requestCountdown asks for a code and publishes the seconds left.
 */
package com.prinebex.momolist.android.feature.activity.setting.bindphone

import android.app.Application
import android.os.SystemClock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.BindPhone
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import com.prinebex.momolist.android.model.view.OutputState

class BindPhoneViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val phoneRepository = PhoneRepository()

    var pageState = MutableLiveData(OutputState(false, ""))
        private set

    var messageState = MutableLiveData(OutputState(false, ""))
        private set

    private val countdownData = MutableLiveData<Long>()
    val countdown: LiveData<Long> = countdownData

    /** When the last countdown ends, on the elapsed-realtime clock, so a re-created screen resumes it. */
    var countdownEnd = 0L
        private set

    val userUseCase = UserUseCase()

    private val boundData = MutableLiveData<Boolean>()
    val bound: LiveData<Boolean> = boundData

    fun bindPhone(bindPhone: BindPhone) {
        launchSafely {
            // Only phone and phoneVerified are taken from the response, and the rest of the
            // fetched user is saved back as it was.
            val user = phoneRepository.bindPhone(bindPhone).data.userCore
            userUseCase.fetchUser().apply {
                phone = user.phone
                phoneVerified = user.phoneVerified
            }.also {
                userUseCase.saveUser(it)
            }
            // Set only after saveUser returns, so an observer of bound that reads the stored user
            // finds the new phone.
            boundData.value = true
        }
    }

    fun requestCountdown(identity: String) {
        launchSafely {
            val leftCountDownSec = phoneRepository.requestVerify(identity).data.leftCountDownSec
            // Seconds become milliseconds on the elapsed-realtime clock, which changes to the wall
            // clock do not move; for example, 60 seconds left at 1,000,000 ms elapsed gives an end
            // of 1,060,000.
            countdownEnd = SystemClock.elapsedRealtime() + leftCountDownSec * 1000
            // Set after countdownEnd, so an observer that reads countdownEnd on this value sees
            // the matching end.
            countdownData.value = leftCountDownSec
        }
    }
}
