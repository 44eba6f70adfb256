/*
 * Sets up process-wide services at start and exposes the running instance as application.
 */
package com.prinebex.momolist.android.core.base

import android.app.Application
import com.google.gson.Gson
import com.prinebex.cipher.core.ApiEncipher
import com.prinebex.cipher.core.MMEncipher
import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.core.utils.AppearanceSettings

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that application, whose getter throws while instance is null, works
        // for the initialisers below.
        instance = this
        System.loadLibrary("momoco")
        MMEncipher.init(this)
        ApiEncipher.init(Gson())
        MmkvOwner.init(this)
        AppearanceSettings.init()
    }

    companion object {

        private var instance: BaseApplication? = null

        val application: BaseApplication
            get() = instance!!
    }
}
