package com.prinebex.momolist.android.core.base

/**
 * Server button click
 */
interface ButtonClickListener {

    /**
     * Server button click.
     *
     * @param id button ID
     */
    fun onButtonClick(id: String)
}
