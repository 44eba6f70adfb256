/*
 * Converts between the theme name stored in AppConfigProvider's config and ThemeType, and applies
 * the result to an activity. applyTheme takes effect only when called before the activity inflates
 * its views. restartActivity recreates the activity so that a newly saved theme is applied.
 */
package com.prinebex.momolist.android.core.utils

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.model.ThemeType

object ThemeHelper {

  fun currentTheme(): ThemeType {
    // Any stored value other than the two strings that saveTheme writes throws
    // IllegalArgumentException.
    return when (AppConfigProvider.appConfig.theme) {
      "DEFAULT" -> ThemeType.Default()
      "GREEN" -> ThemeType.Green()
      else -> throw IllegalArgumentException("theme that do not exit")
    }
  }

  fun applyTheme(activity: Activity) {
    when (currentTheme()) {
      is ThemeType.Default -> {
        activity.setTheme(R.style.Theme_MomoList_Default)
      }
      is ThemeType.Green -> {
        activity.setTheme(R.style.Theme_MomoList_Green)
      }
    }
  }

  fun restartActivity(activity: AppCompatActivity) {
    activity.overridePendingTransition(
      android.R.anim.fade_in,
      android.R.anim.fade_out
    )
    activity.recreate()
  }

  fun saveTheme(themeType: ThemeType) {
    AppConfigProvider.appConfig.theme = when (themeType) {
      is ThemeType.Default -> "DEFAULT"
      is ThemeType.Green -> "GREEN"
    }

  }
}
