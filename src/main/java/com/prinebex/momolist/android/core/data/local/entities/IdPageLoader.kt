/*
 * Page loader that keys each request on the ids collected so far: load receives the first-page
 * flag, those ids and the page size, and onEnd may append new ids through its callback.
 */
package com.prinebex.momolist.android.core.data.local.entities

class IdPageLoader<T>(pageSize: Int = 20) : PageLoader<T>(pageSize) {

    private var ids: MutableList<String> = mutableListOf()

    override fun reset() {
        super.reset()
        ids.clear()
    }

    override var isFirstPage = true

    override var isLastPage = false


    suspend fun loadNextPage(
        onStart: suspend () -> Unit = {},
        load: suspend (isFirstPage: Boolean, ids: List<String>, size: Int) -> List<T>,
        onEnd: suspend (Result<List<T>>, addIds: (List<String>) -> Unit) -> Unit
    ) {
        if (isLastPage) {
            return
        }

        if (isFirstPage) {
            onStart()
        }

        //  get paging data
        val result = runCatching {
            load(isFirstPage, ids, pageSize)
        }
        if (result.isSuccess) {
            val data = result.getOrThrow()
            // A short page, such as 7 items when pageSize is 20, marks the end, so later calls
            // return at once.
            if (data.size < pageSize) {
                isLastPage = true
            }
            mPagingData = data
            mData.addAll(data)
        }
        // onEnd runs even when load threw, and it then receives the failed Result.
        onEnd(result) { ids.addAll(it) }

        if (isFirstPage) {
            isFirstPage = false
        }
    }

}
