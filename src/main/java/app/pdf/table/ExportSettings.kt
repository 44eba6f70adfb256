/*
 * Carries the choices for one exported table, one subclass per template, so a when over this
 * sealed class covers every template.
 */
package app.pdf.table

/**
 * The template of an exported table. In the dictation templates flags shows the word column and
 * contentOnly the meaning column; in the Ebbinghaus and table templates showWatermark shows the
 * word and showPageNumber the meaning. includeAll adds the phonetic after the word.
 */
sealed class ExportSettings {
    /**
     * Every template has includeAll, so it can be read without knowing which template is chosen.
     */
    abstract val includeAll: Boolean

    data class WordTemplate(
        val flags: Boolean,
        val contentOnly: Boolean,
        override val includeAll: Boolean,
        val layoutMode: ColumnMode,
    ) : ExportSettings()

    /**
     * Has the same fields as WordTemplate but in a different order, so construct both with named
     * arguments to avoid swapping the Booleans.
     */
    data class MeaningTemplate(
        override val includeAll: Boolean,
        val layoutMode: ColumnMode,
        val flags: Boolean,
        val contentOnly: Boolean,
    ) : ExportSettings()

    data class EbbinghausTemplate(
        val showWatermark: Boolean,
        val showPageNumber: Boolean,
        override val includeAll: Boolean,
    ) : ExportSettings()

    data class TableTemplate(
        val showWatermark: Boolean,
        val showPageNumber: Boolean,
        override val includeAll: Boolean,
        val layoutMode: ColumnMode,
    ) : ExportSettings()
}
