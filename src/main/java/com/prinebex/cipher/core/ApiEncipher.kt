/*
 * Keeps the Gson handed to init in a private field; a later init call replaces it.
 */
package com.prinebex.cipher.core

import com.google.gson.Gson

/**
 * The maker's API helper, written here with only the member the app calls: init, which keeps the
 * Gson instance it is given.
 */
object ApiEncipher {

    private var gson: Gson? = null

    fun init(gson: Gson) {
        this.gson = gson
    }
}
