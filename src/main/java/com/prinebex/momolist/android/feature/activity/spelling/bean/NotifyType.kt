/*
 * Per-item cases carry the list index they affect, while the two objects concern the whole list
 * and carry none; SpellingPage stores one as its notify value.
 */
package com.prinebex.momolist.android.feature.activity.spelling.bean

/**
 * How a pager of questions or spelling pages is told of the last change to its list.
 */
sealed class NotifyType {
    data class NotifyTypeChanged(val position: Int) : NotifyType()
    data class NotifyTypeRemoved(val position: Int) : NotifyType()
    data class InsertNotify(val position: Int) : NotifyType()

    /** The whole list was loaded anew. */
    data object NotifyTypeRefresh : NotifyType()

    /** Items changed in place; every page is rebound. */
    data object NotifyTypeSet : NotifyType()
}
