package com.prinebex.momolist.android.model

/**
 * 需要高亮显示的单词的 vocId 和 position
 *
 * @param vocId 高亮显示的单词 vocId
 * @param position 该单词的列表中的索引位置
 */
data class HighLightVoc(
    val vocId: String,
    val position: Int
)
