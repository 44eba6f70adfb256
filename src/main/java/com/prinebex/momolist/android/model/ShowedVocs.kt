/*
 * Tracks the distinct origin ids of vocabularies already shown, and the set drops duplicates. get
 * returns the live set, so callers share its changes.
 */
package com.prinebex.momolist.android.model

class ShowedVocs {
    private var vocOriginIds = HashSet<Int>()

    fun add(vocOriginId: Int) {
        vocOriginIds.add(vocOriginId)
    }

    fun clear() {
        vocOriginIds.clear()
    }

    fun get(): HashSet<Int> {
        return vocOriginIds
    }

    fun remove(vocOriginId: Int) {
        vocOriginIds.remove(vocOriginId)
    }
}
