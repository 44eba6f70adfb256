/*
 * init stores the application context rather than the context passed in, so no activity is held.
 * base64Encode turns text into UTF-8 bytes, then into single-line Base64.
 */
package com.prinebex.cipher.core

import android.content.Context
import android.util.Base64

/**
 * The maker's cipher helper, written here with only the members the app calls: init and
 * base64Encode (the database names and passwords are the Base64 of a plain name).
 */
object MMEncipher {

    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun base64Encode(text: String): String {
        // NO_WRAP keeps the output free of line breaks; for example, "ab" gives "YWI=".
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
