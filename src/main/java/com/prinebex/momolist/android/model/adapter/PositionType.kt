/*
 * Classifies an item's place within its group.
 */
package com.prinebex.momolist.android.model.adapter

sealed class PositionType {
    companion object {
        fun getPositionType(lastIndex: Int, index: Int): PositionType =
            when {
                // This check runs first, so a one-item group is Single, never Top. With lastIndex
                // 3, index 0 is Top, 3 is Bottom, and 1 and 2 are Middle.
                lastIndex == 0 -> Single()
                index == 0 -> Top()
                index == lastIndex -> Bottom()
                else -> Middle()
            }

    }
}
