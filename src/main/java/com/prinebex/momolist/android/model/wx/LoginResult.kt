/*
 * Parcels an auth callback's error code, code and state; initState must run first, saving the
 * random state that isStateValidForAuth later matches.
 */
package com.prinebex.momolist.android.model.wx

import android.os.Parcelable

import com.google.common.hash.Hashing
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

import java.security.SecureRandom

import kotlin.text.Charsets

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginResult(
    val errCode: Int,
    val code: String,
    val state: String,
) : Parcelable {

    /**
     * 是否是本应用发起登录请求时生成并保存的校验 state
     */
    fun isStateValidForAuth(): Boolean {
        return state == AppConfigProvider.appConfig.tempWechatAuthState
    }

    companion object {
        fun initState(): String {
            // SHA-256 of a random double joined with the app name, rendered as hex text.
            return Hashing.sha256().hashString(
                (SecureRandom().nextDouble().toString() + BaseApplication.application.getString(R.string.app_name)), Charsets.UTF_8
            ).toString().also {
                // Saving here overwrites any earlier state, so only the newest request validates.
                AppConfigProvider.appConfig.tempWechatAuthState = it
            }
        }
    }

    override fun toString(): String {
        return "errCode: $errCode , code: $code , state: $state"
    }
}
