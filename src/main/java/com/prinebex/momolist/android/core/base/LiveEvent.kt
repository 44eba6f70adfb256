/*
 * A LiveData that delivers each set value at most once to each observer, and only values set after
 * that observer was added. Each observer is wrapped in an ObserverWrapper kept in observers.
 * setValue marks every wrapper pending, and a wrapper forwards onChanged only while pending, then
 * clears the flag. A new wrapper starts unpending, so the value replayed on attach is dropped.
 */
package com.prinebex.momolist.android.core.base

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

open class LiveEvent<T> : MediatorLiveData<T>() {

    private val observers = ArraySet<ObserverWrapper<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Matching is by identity on the delegate, so the same observer instance is ignored even
        // when added with a different owner.
        val exists = observers.find { it.delegate === observer }
        if (exists != null) {
            return
        }
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val exists = observers.find { it.delegate === observer }
        if (exists != null) {
            return
        }
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Accepts either the wrapper itself or the original observer; for the latter, the loop
        // below finds its wrapper.
        if (observer is ObserverWrapper && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        val it = observers.iterator()
        while (it.hasNext()) {
            val wrapper = it.next()
            if (wrapper.delegate == observer) {
                it.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // Wrappers must be marked before super.setValue, because super dispatches right away and
        // an unmarked wrapper would drop the value.
        observers.forEach { it.markPending() }
        super.setValue(t)
    }

    private class ObserverWrapper<T>(val delegate: Observer<in T>) : Observer<T> {

        private var pending = false

        fun markPending() {
            pending = true
        }

        override fun onChanged(t: T) {
            if (pending) {
                pending = false
                delegate.onChanged(t)
            }
        }
    }
}
