/*
 * Three correction categories: ALL, THUMBS_UP and PRIVATE.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

enum class CorrectionType {
    ALL,
    THUMBS_UP,
    PRIVATE
}
