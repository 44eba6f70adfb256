/*
 * Offset-based page cursor whose limit defaults to 30.
 */
package com.prinebex.momolist.android.model.page

data class Paging(var limit: Int = DEFAULT_LIMIT) {
    companion object {
        const val DEFAULT_LIMIT = 30
    }

    var offset: Int = 0

    fun minusOffset() {
        offset--
    }

    /**
     * After one nextPage call with limit 30, offset is 30, so this still reads true.
     */
    val isFirstPage: Boolean
        get() = offset <= limit

    /**
     * Returns the offset to request, then advances it, so limit 30 yields 0, 30, 60.
     */
    fun nextPage(): Int {
        val currentOffset = offset
        offset += limit
        return currentOffset
    }

    fun previousPage() {
        offset -= limit
    }

    fun reset() {
        offset = 0
    }
}
