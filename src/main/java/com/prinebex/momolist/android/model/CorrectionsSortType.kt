/*
 * Sort options for corrections; getType turns each one into an optional sort key string.
 */
package com.prinebex.momolist.android.model

/**
 * 纠正排序的选项
 */
enum class CorrectionsSortType {
    /**
     * 按时间排序
     */
    Time,

    /**
     * 按赞排序
     */
    Like,

    /**
     * 按整体得分排序
     */
    Score;

    companion object {
        fun getType(type: CorrectionsSortType): String? {
            return when (type) {
                // Time has no key, so getType returns null.
                Time -> null
                Like -> "thumbs_up"
                Score -> "score"
            }
        }
    }
}
