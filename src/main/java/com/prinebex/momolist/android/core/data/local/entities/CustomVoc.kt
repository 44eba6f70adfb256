/*
 * Room entity for the custom_voc table, keyed by a string voc_id and holding an interpretation,
 * preset and backup flags, and nullable timestamps; the property updateTime maps to column
 * updated_time.
 */
package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "custom_voc")
data class CustomVoc(
    @PrimaryKey
    @ColumnInfo(name = "voc_id")
    var vocId: String,
    @ColumnInfo(name = "interpretation")
    var interpretation: String,
    @ColumnInfo(name = "is_preset")
    var isPreset: Boolean = false,
    @ColumnInfo(name = "is_backup")
    var isBackup: Boolean = false,
    @ColumnInfo(name = "created_time")
    var createdTime: Long? = null,
    @ColumnInfo(name = "updated_time")
    var updateTime: Long? = null
)
