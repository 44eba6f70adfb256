package com.prinebex.momolist.android.core.data.remote.entites.response

import com.prinebex.momolist.android.core.data.local.entities.Pronunciation

// Newest pronunciation of the given type, by update time
fun List<Pronunciation>.getLatestPrByType(prType: String): Pronunciation? {
    if (isEmpty()) return null
    // The sort is stable, so ties on updateTime keep list order; null when no entry has that type.
    return sortedByDescending { it.updateTime }
            .find { it.type == prType }
}
