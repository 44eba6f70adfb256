/*
 * Offset-based pager on top of PageLoader: each loadNextPage call asks the caller's load lambda
 * for pageSize items from the running offset, then appends them to mData and advances the offset
 * by the number returned.
 */
package com.prinebex.momolist.android.core.data.local.entities

class NumberPageLoader<T>(pageSize: Int = 20) : PageLoader<T>(pageSize) {

    private var currentOffset = 0

    override var isLastPage = false

    val totalCount: Int? = null

    override var isFirstPage = true

    // 加载下一页数据并处理状态
    suspend fun loadNextPage(
        onStart: suspend () -> Unit = {},
        load: suspend (offset: Int, limit: Int) -> List<T>,
        onEnd: suspend (Result<List<T>>) -> Unit = {}
    ) {
        // Once the end is reached, the call returns without calling onStart or onEnd.
        if (isLastPage) return
        if (isFirstPage) onStart()
        // A thrown error reaches onEnd as a failed Result and leaves the offset and data
        // unchanged.
        runCatching {
            load(currentOffset, pageSize)
        }.onSuccess {
            // A short page marks the end; for example, with pageSize 20, a call that gets 7 items
            // sets isLastPage and moves the offset from 40 to 47.
            if (it.size < pageSize) isLastPage = true
            currentOffset += it.size
            mPagingData = it
            mData.addAll(it)
        }.also {
            onEnd(it)
        }

        // Cleared even after a failure, so onStart runs only on the first call after creation or
        // reset.
        if (isFirstPage) isFirstPage = false
    }

    override fun reset() {
        super.reset()
        currentOffset = 0
    }
}
