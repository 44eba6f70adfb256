/*
 * Reads the CHANNEL_ID value from the app's manifest meta-data and falls back to "unknown" when it
 * is missing, empty or a null-like value.
 */
package com.prinebex.momolist.android.core.utils

object ChannelUtils {
    fun getChannel(): String {
        val channelId: String? = try {
            //com.blankj:utilcodex 提供的获取 ApplicationMetaData 里数据的方法
            com.blankj.utilcode.util.MetaDataUtils.getMetaDataInApp("CHANNEL_ID")
        } catch (e: Exception) {
            ""
        }
        // The check ignores case, so a value of "NULL" or "null" also becomes "unknown".
        return if (!channelId.isNullOrEmpty() && !channelId.contains("null", true)) channelId else "unknown"
    }
}
