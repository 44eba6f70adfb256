package enums

/**
 * Read-only list of the values of the enum class [E].
 */
@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public sealed interface EnumEntries<out E: Enum<E>>: List<E>
