/*
 * Turns an export source into a PDF in three steps: invoke picks a table layout from the settings,
 * PageWriter draws one titled section per list, and the finished document is written to the cache
 * directory and closed. PageWriter moves a y cursor down the page and starts a new page when the
 * next row does not fit. It owns the open page, so its canvas can only be used between newPage and
 * finish. With onlyFirstPage, newPage sets stopped instead of opening a second page, and every
 * later draw call returns early.
 */
package com.prinebex.momolist.android.feature.activity.exportpdf

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import app.pdf.table.CellInfo
import app.pdf.table.ColumnMode
import app.pdf.table.ExportSettings
import app.pdf.table.ExportSource
import app.pdf.table.Gravity
import app.pdf.table.TableDefaults
import app.pdf.table.ThemeColor
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import java.io.File

/**
 * Draws the vocabularies of an export source as A4 tables (595 x 842 pt, 35 pt margins, so the
 * table is 525 pt wide like the widths in TableDefaults) and writes the document to a file in the
 * cache directory. With onlyFirstPage the document stops after its first page.
 */
class PdfExport(private val context: Context) {

    /**
     * Returns the written file; a later export with the same name overwrites it.
     */
    operator fun invoke(
        onlyFirstPage: Boolean,
        data: ExportSource,
        settings: ExportSettings,
        themeColor: ThemeColor,
    ): File {
        val document = PdfDocumentFactory()
        val writer = PageWriter(document, onlyFirstPage)
        when (data) {
            is ExportSource.Book -> writer.drawSection(data.name, data.vocs, settings, themeColor)
            is ExportSource.List -> writer.drawSection(data.name, data.vocs, settings, themeColor)
            is ExportSource.LearningBook -> data.vocLists.forEach {
                // A learning book draws one section per list, and a list whose vocabularies are
                // null still gets a title and a header row.
                writer.drawSection(it.listName, it.lsVoc.orEmpty(), settings, themeColor)
            }
        }
        writer.finish()
        val dir = File(context.cacheDir, "pdf").apply { mkdirs() }
        // Backslash, slash, colon, star, question mark, quote, angle brackets and the bar become
        // underscores, so "Unit 1/2" gives "Unit 1_2.pdf".
        val file = File(dir, data.name.replace(Regex("[\\\\/:*?\"<>|]"), "_") + ".pdf")
        // The document is written before it is closed, because close releases its pages.
        file.outputStream().use { document.writeTo(it) }
        document.close()
        return file
    }

    private inner class PageWriter(val document: PdfDocument, val onlyFirstPage: Boolean) {
        private var page: PdfDocument.Page? = null
        private var pageNumber = 0
        /**
         * The top of the next thing to draw, in points from the page's top edge.
         */
        private var y = 0f
        /**
         * Set once onlyFirstPage refuses a second page; after that nothing more is drawn.
         */
        private var stopped = false

        /**
         * Throws when no page is open, so every drawing path opens a page first and checks
         * stopped.
         */
        private val canvas: Canvas get() = page!!.canvas

        private fun newPage() {
            page?.let { document.finishPage(it) }
            page = null
            // The current page is finished before this check, so with onlyFirstPage the first page
            // is kept and closed, and only the second one is refused.
            if (onlyFirstPage && pageNumber >= 1) {
                stopped = true
                return
            }
            pageNumber++
            page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create())
            y = MARGIN
        }

        fun drawSection(name: String, vocs: List<Vocabulary>, settings: ExportSettings, themeColor: ThemeColor) {
            if (stopped) return
            // A section starts a new page unless its title, its header and one data row fit. That
            // takes 30 + 24 * 2 = 78 pt above the bottom margin at 842 - 35 = 807, so a section
            // starting below y = 729 moves to the next page.
            if (page == null || y + TITLE_HEIGHT + ROW_HEIGHT * 2 > PAGE_HEIGHT - MARGIN) newPage()
            if (stopped) return
            val titlePaint = Paint().apply {
                color = Color.BLACK
                textSize = 16f
                isAntiAlias = true
                isFakeBoldText = true
            }
            // Puts the baseline 20 pt below the cursor, inside the 30 pt title band.
            canvas.drawText(name, MARGIN, y + 20f, titlePaint)
            y += TITLE_HEIGHT

            val table = tableOf(settings)
            // Each row takes perRow vocabularies and keeps their list index for numbering. For
            // example, 25 words at 2 per row give 13 rows, and the last row has one empty half.
            val rows = vocs.withIndex().chunked(table.perRow)
            drawHeader(table, themeColor)
            rows.forEachIndexed { rowIndex, row ->
                if (y + ROW_HEIGHT > PAGE_HEIGHT - MARGIN) {
                    newPage()
                    if (stopped) return
                    drawHeader(table, themeColor)
                }
                // Stripes follow the row's index within the section, not its place on the page, so
                // a new page can start on a striped row.
                val background = if (rowIndex % 2 == 1) themeColor.stripeColor else Color.WHITE
                var x = MARGIN
                table.widths.forEachIndexed { column, width ->
                    val entry = row.getOrNull(column / table.columnsPerVoc)
                    val text = entry?.let { table.cellText(it.index, it.value, column % table.columnsPerVoc) }
                    drawCell(text, background, Color.BLACK, x, width, table.gravities[column])
                    x += width
                }
                y += ROW_HEIGHT
            }
            y += SECTION_GAP
        }

        private fun drawHeader(table: Table, themeColor: ThemeColor) {
            var x = MARGIN
            table.headers.forEachIndexed { column, header ->
                drawCell(header, themeColor.headerColor, themeColor.headerTextColor, x, table.widths[column], Gravity.Center)
                x += table.widths[column]
            }
            y += ROW_HEIGHT
        }

        private fun drawCell(text: String?, background: Int, textColor: Int, x: Float, w: Float, gravity: Gravity) {
            val cell = CellInfo(
                textInfo = text?.let { CellInfo.TextInfo(it, 10f, textColor) },
                background = background,
                x = x,
                y = y,
                w = w,
                h = ROW_HEIGHT,
                gravity = gravity,
            )
            // Draws the fill first and then a thin light grey border over it, so neighbouring
            // cells share a visible grid line.
            canvas.drawRect(cell.left, cell.top, cell.right, cell.bottom, Paint().apply { color = background })
            canvas.drawRect(cell.left, cell.top, cell.right, cell.bottom, Paint().apply {
                color = Color.LTGRAY
                style = Paint.Style.STROKE
                strokeWidth = 0.5f
            })
            cell.fitTextToHeight()
            cell.draw(canvas)
        }

        fun finish() {
            // An export with no sections still gets one blank page here, so the written file
            // always has a page.
            if (page == null && pageNumber == 0) newPage()
            page?.let { document.finishPage(it) }
            page = null
        }
    }

    /**
     * Headers, widths and gravities of one template; each vocabulary fills columnsPerVoc columns
     * and perRow vocabularies share a row.
     */
    private class Table(
        val headers: List<String>,
        val widths: List<Float>,
        val gravities: List<Gravity>,
        val columnsPerVoc: Int,
        val showWord: Boolean,
        val showMeaning: Boolean,
        val includeAll: Boolean,
    ) {
        /**
         * Uses integer division: 6 headers with 3 columns per word give 2 words per row.
         */
        val perRow: Int get() = headers.size / columnsPerVoc

        /**
         * Cell 0 is the 1-based number, cell 1 the word (followed by its phonetic when includeAll
         * is set) and cell 2 the meaning; any further cell is blank.
         */
        fun cellText(index: Int, voc: Vocabulary, column: Int): String = when (column) {
            0 -> (index + 1).toString()
            1 -> if (!showWord) "" else if (includeAll) "${voc.spelling} ${phonetic(voc)}" else voc.spelling
            2 -> if (showMeaning) voc.formatItr else ""
            else -> ""
        }

        /**
         * Prefers the US phonetic and falls back to the UK one. When both are empty it returns an
         * empty string rather than "//".
         */
        private fun phonetic(voc: Vocabulary): String =
            voc.phoneticUs.ifEmpty { voc.phoneticUk }.let { if (it.isEmpty()) "" else "/$it/" }
    }

    /**
     * The Ebbinghaus template puts one vocabulary on each row, because columnsPerVoc equals the
     * header count. Its gravities are padded with Center so that every header column has one.
     */
    private fun tableOf(settings: ExportSettings): Table = when (settings) {
        is ExportSettings.WordTemplate -> dictationTable(settings.layoutMode, settings.flags, settings.contentOnly, settings.includeAll)
        is ExportSettings.MeaningTemplate -> dictationTable(settings.layoutMode, settings.flags, settings.contentOnly, settings.includeAll)
        is ExportSettings.TableTemplate -> dictationTable(settings.layoutMode, settings.showWatermark, settings.showPageNumber, settings.includeAll)
        is ExportSettings.EbbinghausTemplate -> Table(
            TableDefaults.HEADERS,
            TableDefaults.WIDTHS,
            TableDefaults.GRAVITIES + List(TableDefaults.HEADERS.size - TableDefaults.GRAVITIES.size) { Gravity.Center },
            TableDefaults.HEADERS.size,
            settings.showWatermark,
            settings.showPageNumber,
            settings.includeAll,
        )
    }

    /**
     * Both layouts give each vocabulary three cells (number, word, meaning). The header list of
     * the chosen layout decides how many vocabularies share a row.
     */
    private fun dictationTable(layoutMode: ColumnMode, showWord: Boolean, showMeaning: Boolean, includeAll: Boolean) =
        if (layoutMode == ColumnMode.TWO) {
            Table(TableDefaults.HEADERS_DOUBLE, TableDefaults.WIDTHS_DOUBLE, TableDefaults.GRAVITIES_DOUBLE, 3, showWord, showMeaning, includeAll)
        } else {
            Table(TableDefaults.HEADERS_SHORT, TableDefaults.WIDTHS_SHORT, TableDefaults.GRAVITIES, 3, showWord, showMeaning, includeAll)
        }

    companion object {
        private const val PAGE_WIDTH = 595
        private const val PAGE_HEIGHT = 842
        private const val MARGIN = 35f
        private const val TITLE_HEIGHT = 30f
        private const val ROW_HEIGHT = 24f
        private const val SECTION_GAP = 16f
    }
}
