/*
 * Names the content to export: a book or list holding Vocabulary items, or a learning book holding
 * VocList entries, each case overriding the empty default name.
 */
package app.pdf.table

import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

sealed class ExportSource {
    open val name: String = ""

    data class Book(override val name: String, val vocs: kotlin.collections.List<Vocabulary>) :
        ExportSource()

    data class List(override val name: String, val vocs: kotlin.collections.List<Vocabulary>) :
        ExportSource()

    data class LearningBook(override val name: String, val vocLists: kotlin.collections.List<VocList>) :
        ExportSource()
}
