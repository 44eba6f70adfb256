/*
 * Room entity for per-book metadata, keyed by book id, with an update timestamp, optional PDF
 * bytes in a BLOB column, and an optional list of review intervals stored through
 * IntArrayToStringConverter. The computed getters fall back to the interval list 1, 2, 4, 7, 15
 * whenever memoryCycle is null. Equality and hashing compare the PDF by content rather than by
 * array reference.
 */
package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.prinebex.momolist.android.core.data.local.converter.IntArrayToStringConverter

@Entity(tableName = "book_metadata")
@TypeConverters(IntArrayToStringConverter::class)
data class BookMetaData(
    @PrimaryKey
    @ColumnInfo(name = "book_id") val bookId: String,
    @ColumnInfo(name = "updated_time") var updatedTime: Long,
    @ColumnInfo(name = "book_pdf", typeAffinity = ColumnInfo.BLOB) var bookPdf: ByteArray? = null,
    @ColumnInfo(name = "recorded_time") var recordedTime: Long? = null,
    @ColumnInfo(name = "memory_cycle") var memoryCycle: ArrayList<Int>? = null,
) {
    /**
     * Only null triggers the fallback; an empty stored list is returned as is.
     */
    private val reviewCycleArray: ArrayList<Int>
        get() = memoryCycle ?: arrayListOf(1, 2, 4, 7, 15)

    /**
     * The default list gives 15, and an empty stored list gives 0.
     */
    val maxReviewCycle: Int
        get() = reviewCycleArray.lastOrNull() ?: 0

    /**
     * The list is joined with a full-width comma, and the fallback text matches the default list.
     */
    val reviewCycleString: String
        get() = memoryCycle?.joinToString("，") ?: "1，2，4，7，15"

    /**
     * A new list is built on each call, so changing it never alters memoryCycle.
     */
    val studyCycleArray: ArrayList<Int>
        get() = arrayListOf<Int>().apply {
            addAll(reviewCycleArray)
            // Prepends a zero step, so the default list becomes [0, 1, 2, 4, 7, 15].
            add(0, 0)
        }

    /**
     * Only bookId, updatedTime and the PDF bytes are compared, so recordedTime and memoryCycle do
     * not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BookMetaData

        if (bookId != other.bookId) return false
        if (updatedTime != other.updatedTime) return false
        // A ByteArray's own equals checks identity, so contentEquals is used, and both sides null
        // counts as equal.
        if (bookPdf != null) {
            if (other.bookPdf == null) {
                return false
            }
            if (!bookPdf!!.contentEquals(other.bookPdf!!)) {
                return false
            }
        } else if (other.bookPdf != null) {
            return false
        }

        return true
    }

    /**
     * The hash uses the same three fields as equals, and a null PDF contributes 0.
     */
    override fun hashCode(): Int {
        var result = bookId.hashCode()
        result = 31 * result + updatedTime.hashCode()
        result = 31 * result + (bookPdf?.contentHashCode() ?: 0)
        return result
    }
}
