package com.prinebex.momolist.android.feature.activity.choicequestion

/**
 * Loads by id in chunks of 900, below SQLite's limit of 999 bound variables per query, and joins
 * the results in chunk order.
 */
suspend fun <T, R> List<T>.chunkLoad(load: suspend (List<T>) -> List<R>): List<R> =
    chunked(900).flatMap { load(it) }
