/*
 * Maps a MIME type string to one of two import kinds, each holding that MIME string by default.
 */
package com.prinebex.momolist.android.feature.activity.setting.receiveexcel

sealed class ImportFileType {

    data class ExcelXlsx(val value: String = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") : ImportFileType()

    data class TextPlain(val value: String = "text/plain") : ImportFileType()

    companion object {

        fun fromMimeType(value: String): ImportFileType? {
            // Only an exact string match counts; any other string yields null.
            return when (value) {
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> ExcelXlsx()
                "text/plain" -> TextPlain()
                else -> null
            }
        }
    }
}
