package enums

import java.io.Serializable

internal class SerializedEnumEntries<E: Enum<E>>(entries: Array<E>): Serializable {
    // Only the enum class is serialized; the entries are looked up again when read back
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    /**
     * Entries come from the enum as it is when read, so reordered constants get new indices.
     */
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
