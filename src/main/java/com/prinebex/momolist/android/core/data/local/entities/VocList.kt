package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyData

@Entity(tableName = "list")
data class VocList(@ColumnInfo(name = "list_id")
                   @PrimaryKey(autoGenerate = true)
                   var listId: Int? = null,
                   @ColumnInfo(name = "list_name")
                   val listName: String,
                   @ColumnInfo(name = "list_pdf", typeAffinity = ColumnInfo.BLOB)
                   val listPdf: ByteArray? = null,
                   @Ignore
                   var lsVoc: List<Vocabulary>?) {

    /**
     * An unsaved list whose id is still null is reported with id 0.
     */
    fun toStudyListVoc(): StudyData.BookData.ListVocs.ListVoc =
        StudyData.BookData.ListVocs.ListVoc(listId ?: 0, listName)

    constructor(listId: Int, listName: String, listPdf: ByteArray? = null) : this(listId, listName, listPdf, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VocList

        if (listId != other.listId) return false
        if (listName != other.listName) return false
        // Compares bytes, so two separately loaded copies of the same PDF still count as equal.
        if (listPdf != null) {
            if (other.listPdf == null) return false
            if (!listPdf.contentEquals(other.listPdf)) return false
        } else if (other.listPdf != null) return false
        // The ignored vocabulary list takes part too, so a freshly loaded list and the same list
        // with vocabularies attached compare unequal.
        if (lsVoc != other.lsVoc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listId ?: 0
        result = 31 * result + listName.hashCode()
        result = 31 * result + (listPdf?.contentHashCode() ?: 0)
        result = 31 * result + (lsVoc?.hashCode() ?: 0)
        return result
    }
}
