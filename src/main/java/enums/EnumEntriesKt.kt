/*
 * Wraps an enum's values array in the read-only EnumEntries list type through EnumEntriesList.
 */
package enums

@PublishedApi
@SinceKotlin("1.8")
internal fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
