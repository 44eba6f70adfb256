/*
 * Two singleton list kinds, custom and chapter, each printing its bare name.
 */
package com.prinebex.momolist.android.feature.activity.setting.listset

sealed class ListKind {
    data object CustomList: ListKind() {
        override fun toString(): String {
            return "CustomList"
        }
    }
    data object ChapterList: ListKind() {
        override fun toString(): String {
            return "ChapterList"
        }
    }
}
