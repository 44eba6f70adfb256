/*
 * A load is in one of three states: Success with its data, Failure with its error, or Loading.
 */
package com.prinebex.momolist.android.core.data.local.entities

sealed class LoadStatus<out T> {
    class Success<out T>(val data: T) : LoadStatus<T>()

    class Failure(val error: Throwable) : LoadStatus<Nothing>()

    data object Loading : LoadStatus<Nothing>()
}
