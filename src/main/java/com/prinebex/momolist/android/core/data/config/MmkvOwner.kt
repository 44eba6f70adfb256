package com.prinebex.momolist.android.core.data.config

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

/**
 * Implement this interface to use [mmkvBool] or the other
 * functions to create [PreferenceProperty] delegates backed by [MMKV].
 *
 * [MmkvHolder.init] must be called to set up the app-level [MMKV]
 * instance before reading or writing.
 */
interface MmkvOwner {

    /**
     * Throws until MmkvHolder.init has run.
     */
    val mmkv: MMKV
        get() = MmkvHolder.mmkv ?: throw IllegalStateException(
            "If you use MMKV in Application, you should set MMKVOwner.default first."
        )

    companion object MmkvHolder {
        private var instance: MMKV? = null

        val mmkv get() = instance

        // Moves existing SharedPreferences entries into MMKV and clears them
        private fun migratePreferences(sharedPreferences: SharedPreferences) {
            val all = sharedPreferences.all
            // Clearing after import leaves the file empty, so later launches skip the import.
            if (all.isNotEmpty()) {
                instance?.importFromSharedPreferences(sharedPreferences)
                sharedPreferences.edit().clear().apply()
            }
        }

        fun init(context: Context) {
            // Only the first call initializes and migrates; later calls do nothing.
            if (instance == null) {
                MMKV.initialize(context)
                instance = MMKV.defaultMMKV()
                // The migration only runs after instance is set, so the import never sees a null
                // instance.
                val sp = context.getSharedPreferences("momo", Context.MODE_PRIVATE)
                migratePreferences(sp)
            }
        }
    }
}
