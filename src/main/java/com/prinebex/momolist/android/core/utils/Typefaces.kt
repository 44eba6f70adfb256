/*
 * Creates typefaces by family name with Typeface.create and keeps them in a process-wide cache, so
 * repeated requests return the same instance. All access is synchronized on the cache.
 */
package com.prinebex.momolist.android.core.utils

import android.graphics.Typeface
import androidx.annotation.IntDef
import java.util.Hashtable

/**
 * Helper class for creating and caching custom [Typeface]'s.
 */
object Typefaces {
  private val typefaceCache = Hashtable<String, Typeface>()

  fun loadTypeface(familyStyle: String, @Style style: Int): Typeface? {
    synchronized(typefaceCache) {
      // The check and the insert happen under one lock, so two threads cannot both create the same
      // family. If creation throws, null is returned and nothing is cached.
      if (!typefaceCache.containsKey(familyStyle)) {
        try {
          this.typefaceCache[familyStyle] = Typeface.create(familyStyle, style)
        } catch (e: Exception) {
          "Could not get typeface '$familyStyle' because ${e.message}"
          return null
        }
      }
      return typefaceCache[familyStyle]
    }
  }

  @IntDef(Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC)
  @Retention(AnnotationRetention.SOURCE)
  annotation class Style
}
