package com.prinebex.momolist.android.core.base

/**
 * Title provider controller
 */
interface TitleProvider {

    /**
     * Return web view title
     */
    val title: String
}
