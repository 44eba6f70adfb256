/*
 * Tells whether a selection is the variant that carries chapters.
 */
package com.prinebex.momolist.android.feature.activity.setting.listset

fun BookChoice.isMultiChapter(): Boolean {
    return this is BookChoice.MultiChapterBook
}
