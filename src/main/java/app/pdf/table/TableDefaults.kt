/*
 * Holds table presets for headers, column widths and text gravities, each in full, short and
 * double-column variants, indexed by column.
 */
package app.pdf.table

object TableDefaults {
    val GRAVITIES = listOf(
        Gravity.Center,
        Gravity.CenterVertical,
        Gravity.CenterVertical,
    )
    /**
     * The double variant repeats the three-column gravity pattern twice, side by side.
     */
    val GRAVITIES_DOUBLE = listOf(
        Gravity.Center,
        Gravity.CenterVertical,
        Gravity.CenterVertical,
        Gravity.Center,
        Gravity.CenterVertical,
        Gravity.CenterVertical,
    )

    val HEADERS = listOf(
        "N0.",
        "Word",
        "Meaning",
        "D1",
        "D2",
        "D3",
        "D5",
        "D8",
        "D16",
    )
    val HEADERS_SHORT = listOf(
        "N0.",
        "Word",
        "Meaning",
    )
    val HEADERS_DOUBLE = listOf(
        "N0.",
        "Word",
        "Meaning",
        "N0.",
        "Word",
        "Meaning",
    )

    /**
     * These widths add up to 525; the short set also totals 525 and the double set 524.
     */
    val WIDTHS = listOf(
        40f,
        88f,
        157f,
        40f,
        40f,
        40f,
        40f,
        40f,
        40f,
    )
    val WIDTHS_SHORT = listOf(
        40f,
        136f,
        349f,
    )
    val WIDTHS_DOUBLE = listOf(
        40f,
        88f,
        134f,
        40f,
        88f,
        134f,
    )
}
