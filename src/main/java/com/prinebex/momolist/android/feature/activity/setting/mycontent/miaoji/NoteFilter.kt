/*
 * Two note filter choices, Mine and Liked, as singleton cases.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.miaoji

sealed class NoteFilter() {

    data object Mine: NoteFilter()

    data object Liked: NoteFilter()
}
