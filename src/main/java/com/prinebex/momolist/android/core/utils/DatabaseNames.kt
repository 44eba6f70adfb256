/*
 * Derives the database name by passing the file name, without its .db suffix, to
 * MMEncipher.base64Encode.
 */
package com.prinebex.momolist.android.core.utils

import com.prinebex.cipher.core.MMEncipher

object DatabaseNames {

    // 获取编码后的数据库名称（去掉 .db 后缀后做 Base64 编码）
    fun getEncodedDbName(): String {
        return MMEncipher.base64Encode(
            "momolist_main_23.db".removeSuffix(".db")
        )
    }
}
