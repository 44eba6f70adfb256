package com.prinebex.momolist.android.feature.activity.exportpdf

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Forwards every observed value to [function]; two adapters are equal when they wrap the same function.
 */
class FunctionObserver<T>(val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer that is also a FunctionAdapter over the same function, regardless
        // of which adapter class wraps it.
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Hashes the wrapped function so that equal adapters share a hash code.
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
