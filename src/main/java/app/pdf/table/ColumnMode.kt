/*
 * Chooses how many vocabularies share a table row; ExportSettings carries it as layoutMode.
 */
package app.pdf.table

/**
 * ONE puts one vocabulary on each table row, TWO puts two side by side.
 */
enum class ColumnMode {
    ONE,
    TWO,
}
