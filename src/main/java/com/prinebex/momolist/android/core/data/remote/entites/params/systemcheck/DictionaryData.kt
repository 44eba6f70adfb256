package com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck

import com.google.gson.annotations.SerializedName

/**
 * 字典表参数体
 */
data class DictionaryData(
    /** 字典表数据 */
    @SerializedName("dictionaries")
    val dictionaries: List<Dictionary>?,
    /** 字典表更新时间 */
    @SerializedName("updated_time")
    val updatedTime: String?
) {

    /**
     * 词典信息
     */
    data class Dictionary(
        /** 词典图标 */
        @SerializedName("dictionary_icon")
        val dictionaryIcon: DictionaryIcon,
        /** 词典标识符 */
        @SerializedName("dictionary_id")
        val dictionaryId: String,
        /** 词典名称 */
        @SerializedName("dictionary_name")
        val dictionaryName: String,
        /** 词典简称 */
        @SerializedName("nick_name")
        val nickName: String,
        /** 输入提示 */
        @SerializedName("placeholder")
        val placeholder: String,
        /** 查询格式 */
        @SerializedName("query_format")
        val queryFormat: String,
        /** 空格替换 */
        @SerializedName("space_replacement")
        val spaceReplacement: String? = null
    ) {

        /**
         * 词典图标
         */
        data class DictionaryIcon(
            /** 深色模式 */
            @SerializedName("dark")
            val dark: String,
            /** 亮色模式 */
            @SerializedName("light")
            val light: String
        )
    }
}
