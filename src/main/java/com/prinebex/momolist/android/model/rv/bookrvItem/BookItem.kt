/*
 * Models one book entry in a book list: name, child count, position kind (Single by default), ids,
 * sort order, progress, rating and selection, learning and modifiable flags.
 */
package com.prinebex.momolist.android.model.rv.bookrvItem

import com.prinebex.momolist.android.model.adapter.PositionType
import com.prinebex.momolist.android.model.adapter.Single

data class BookItem(
    var name: String,
    var childNum: Int,
    var locationType: PositionType = Single(),
    var bookId: String = "",
    var parentId: String = "",
    var sortOrder: Float = 0F,
    var progress: Int = 0,
    var rate: Int = 0,
    var isSelected: Boolean = false,
    var isLearning: Boolean = false,
    var isModifiable: Boolean = false,
) : IBookRvItem {
    /**
     * Fixed to TYPE_BOOK, so list code can tell book rows apart.
     */
    override val type: Int
        get() = IBookRvItem.TYPE_BOOK
}
