/*
 * Three singleton word orders: original, ascending and random. BookChoice defaults to Original.
 */
package com.prinebex.momolist.android.feature.activity.setting.listset

sealed class OrderType{
    data object Original: OrderType(){
        /**
         * toString gives the plain name, the same as a data object's default.
         */
        override fun toString(): String {
            return "Original"
        }
    }

    data object Ascend: OrderType(){
        override fun toString(): String {
            return "Ascend"
        }
    }

    data object Random: OrderType(){
        override fun toString(): String {
            return "Random"
        }
    }
}
