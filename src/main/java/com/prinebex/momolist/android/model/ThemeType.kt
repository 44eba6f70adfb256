package com.prinebex.momolist.android.model

/**
 * Each value defaults to its theme's name, and equality compares value.
 */
sealed class ThemeType {
  data class Default(
      val value: String = "DEFAULT", // 使用 String 作为值
  ) : ThemeType()

  data class Green(
      val value: String = "GREEN", // 使用 String 作为值
  ) : ThemeType()
}
