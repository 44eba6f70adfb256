/*
 * Stores the dark-mode choice in MMKV as a follow-system flag plus a light or dark string, and
 * maps it to AppCompat night modes. init pushes the saved choice into AppCompatDelegate, and
 * isDarkMode answers from a Context using the same rules.
 */
package com.prinebex.momolist.android.core.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.core.data.config.mmkvBool
import com.prinebex.momolist.android.core.data.config.mmkvString
import com.prinebex.momolist.android.model.AppearanceType

/**
 * 外观设置: follow the system's dark mode, or the chosen light / dark appearance.
 */
object AppearanceSettings : MmkvOwner {

    var isFollowSystem by mmkvBool(true)

    private var appearance by mmkvString(AppearanceType.Light().value)

    /**
     * Any stored string other than Dark's value reads as Light, including an unknown one.
     */
    var appearanceType: AppearanceType
        get() = if (appearance == AppearanceType.Dark().value) AppearanceType.Dark() else AppearanceType.Light()
        set(value) {
            appearance = when (value) {
                is AppearanceType.Dark -> value.value
                is AppearanceType.Light -> value.value
            }
        }

    /**
     * Applies the saved appearance to the whole app; runs at start, after MMKV is set up.
     */
    fun init() {
        AppCompatDelegate.setDefaultNightMode(
            when {
                // Following the system takes priority over the saved appearance, which is kept but
                // ignored while the flag is on.
                isFollowSystem -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                appearanceType is AppearanceType.Dark -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }

    /**
     * Masks uiMode down to its night bits, so other flags packed into that field do not affect the
     * test.
     */
    fun isSystemDark(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES

    /**
     * Whether the app shows dark now: the system's mode when following it, else the saved choice.
     */
    fun isDarkMode(context: Context): Boolean =
        if (isFollowSystem) isSystemDark(context) else appearanceType is AppearanceType.Dark
}
