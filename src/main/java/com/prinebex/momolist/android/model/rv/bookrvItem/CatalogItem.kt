/*
 * Holds a catalog row's name; its type is fixed to TYPE_CATALOG.
 */
package com.prinebex.momolist.android.model.rv.bookrvItem

data class CatalogItem(var name: String) : IBookRvItem {
    override val type: Int
        get() = IBookRvItem.TYPE_CATALOG
}
