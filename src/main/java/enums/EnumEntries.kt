package enums

/**
 * Read-only list of the values of the enum class [E].
 */
@SinceKotlin("1.9")
public sealed interface EnumEntries<E: Enum<E>>: List<E>
