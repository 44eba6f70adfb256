/*
 * Base paging state that subclasses fill as pages load: the page size, first-page and last-page
 * flags, every item loaded so far in mData and the latest page in mPagingData.
 */
package com.prinebex.momolist.android.core.data.local.entities

open class PageLoader<T>(pageSize: Int = DEFAULT_LIMIT) {

    companion object {
        const val DEFAULT_LIMIT = 20
    }

    // 每页数据量
    var pageSize = pageSize

    // 标记是否为第一页
    open var isFirstPage = true

    // 标记是否是最后一页
    open var isLastPage = false

    val mData = mutableListOf<T>()

    /**
     * toList returns a copy, so callers can't change mData through it.
     */
    val data: List<T> get() = mData.toList()

    var mPagingData: List<T> = emptyList()

    val pagingData: List<T> get() = mPagingData

    // 判断是否还有更多数据
    fun hasMore(): Boolean = !isLastPage

    // 判断是否为空数据
    fun isEmpty(): Boolean = mData.isEmpty()

    // 重置分页状态
    open fun reset() {
        mData.clear()
        mPagingData = emptyList()
        isFirstPage = true
        isLastPage = false
    }
}
