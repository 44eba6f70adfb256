/*
 * Replaces every character listed in the keys of accentMap with the plain letter it maps to. All
 * other characters are left as they are.
 */
package com.prinebex.momolist.android.core.utils

object PinyinToneStripper {
  private val accentMap = mapOf(
    "\u0101\u00e1\u01ce\u00e0\u03b1\u00e2\u00e3\u00c6" to "a",
    "\u03b2" to "b",
    "\u03b3" to "g",
    "\u014d\u00f3\u01d2\u00f2\u00f4\u00f6\u00d4" to "o",
    "\u0113\u00e9\u011b\u00e8\u0451\u00ea\u00eb" to "e",
    "\u012b\u00ed\u01d0\u00ee\u00ef" to "i",
    "\u016b\u00fa\u01d4\u00f9" to "u",
    "\u00f1" to "n",
  )

  fun stripTones(text: String): String {
    var result = text
    // Each listed character gets its own replace pass. Pass order does not matter, because every
    // replacement is an ASCII letter and no key character is ASCII.
    accentMap.forEach { (accents, replacement) ->
      accents.forEach { accent ->
        result = result.replace(accent.toString(), replacement)
      }
    }
    return result
  }
}
