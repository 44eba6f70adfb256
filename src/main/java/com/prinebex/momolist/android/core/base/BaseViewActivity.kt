/*
 * Runs the setup sequence for subclasses and keeps their theme and orientation current. onCreate
 * records the theme that was applied. Each onResume compares that theme with the current one and
 * restarts the activity when they differ, unless isThemeLocked is true. Phones are held in
 * portrait, while tablets may rotate.
 */
package com.prinebex.momolist.android.core.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.isTablet
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AppearanceSettings
import com.prinebex.momolist.android.core.utils.ThemeHelper
import com.prinebex.momolist.android.model.ThemeType

abstract class BaseViewActivity : BaseVMActivity() {

    /**
     * Set only in initTheme. When the theme is locked it stays uninitialized, and
     * applyThemeIfChanged returns before reading it.
     */
    private lateinit var themeType: ThemeType
    protected open val isThemeLocked: Boolean = false

    protected abstract fun initBinding()

    protected abstract fun initView()

    protected open fun onWindowReady() {}

    protected open fun onLoadData() {}

    protected open fun applyDialogColors() {
        // Only in dark mode are the status and navigation bars tinted to the dialog background
        // color; otherwise they keep the values the theme gives them.
        if (AppearanceSettings.isDarkMode(this)) {
            window.statusBarColor =
                resolveThemeColor(R.attr.dialogBackgroundColor)
            window.navigationBarColor =
                resolveThemeColor(R.attr.dialogBackgroundColor)

        }
    }

    protected open fun onExit(){}

    private fun updateOrientation() {
        requestedOrientation = if (isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun applyThemeIfChanged() {
        if (isThemeLocked) return
        if (themeType != ThemeHelper.currentTheme()) {
            ThemeHelper.restartActivity(this)
        }
    }

    private fun initTheme() {
        if (isThemeLocked) return
        ThemeHelper.applyTheme(this)
        themeType = ThemeHelper.currentTheme()
    }

    /**
     * Order matters: theme, then content view, then window colors, then hooks. As a result,
     * initView and onLoadData can rely on the binding existing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The call to super.onCreate has already subscribed the view models, before the theme and
        // binding are in place.
        super.onCreate(savedInstanceState)
        initTheme()
        initBinding()
        applyDialogColors()
        onWindowReady()
        initView()
        onLoadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        onExit()
    }

    override fun onResume() {
        super.onResume()
        applyThemeIfChanged()
        updateOrientation()
    }

}
