/*
 * Holds one page's items, a first-page flag and a total count.
 */
package com.prinebex.momolist.android.model.page

class PagingResult<T>(var data: List<T>, var isFirstPage: Boolean, var total: Int)
