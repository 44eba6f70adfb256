/*
 * Two placements for cell text: fully centered or vertically centered.
 */
package app.pdf.table

sealed class Gravity {
    data object Center : Gravity()
    data object CenterVertical : Gravity()
}
