/*
 * Tags each book-list entry with an integer type; the companion defines four distinct codes.
 */
package com.prinebex.momolist.android.model.rv.bookrvItem

interface IBookRvItem {
    val type: Int

    companion object {
        const val TYPE_CATALOG = 0
        const val TYPE_BOOK = 1
        const val TYPE_FOOTER = 2
        const val TYPE_EMPTY = 3
    }
}
