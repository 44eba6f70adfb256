/*
 * Validates sign-in inputs. Each check returns a string resource id describing the first problem
 * found, or null when the input is acceptable.
 */
package com.prinebex.momolist.android.core.utils

import com.prinebex.momolist.android.R

object InputValidator {
    /**
    * @apiNote: 验证校验码是否有效
    * @param verifyCode String
    */
    fun checkVerifyCode(verifyCode: String): Int? {
        return if (verifyCode.isBlank()) {
            R.string.label_verify_code_can_not_be_empty
        } else {
            null
        }
    }

    /**
     * @apiNote: 验证密码是否有效
     * @param pwd String
     */
    fun checkPassword(pwd: String): Int? {
        // Only lengths 6 to 20 inclusive pass.
        return if (pwd.length > 20) {
            R.string.toast_pwd_too_much
        } else if (pwd.length < 6) {
            R.string.toast_pwd_too_little
        } else {
            null
        }
    }
}
