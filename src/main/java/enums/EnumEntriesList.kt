package enums

import java.io.Serializable

@SinceKotlin("1.8")
internal class EnumEntriesList<T: Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    /**
     * Looking up by ordinal answers in constant time without scanning the array.
     */
    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element   // Check identity to ensure that the element does belong to this enum
    }

    override fun get(index: Int): T {
        // An out-of-range index throws IndexOutOfBoundsException before the array is read.
        if (index < 0 || index >= entries.size) throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1   // Check identity to ensure that the element does belong to this enum
    }

    /**
     * Each constant appears once, so the first and last index match.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    /**
     * Serializes a proxy instead of the array itself.
     */
    private fun writeReplace(): Any = SerializedEnumEntries(entries)
}
