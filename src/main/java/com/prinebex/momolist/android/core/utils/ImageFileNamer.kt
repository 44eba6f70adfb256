/*
 * Builds an image file name from the current local time to the second, so two calls within the
 * same second return the same name.
 */
package com.prinebex.momolist.android.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 图片文件命名工具类
 */
object ImageFileNamer {
    /**
     * 生成带时间戳的图片文件名
     *
     * 格式规范：IMG_yyyyMMdd_HHmmss.{extension}
     *
     * @param extension 文件扩展名（不包含点号），默认为 jpg
     * @return 生成的文件名
     */
    fun createImageFileName(extension: String = "jpg"): String {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return "IMG_${timeStamp}.${extension}"
    }
}
