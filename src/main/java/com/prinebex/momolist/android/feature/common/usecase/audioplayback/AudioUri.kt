/*
 * Gives the last path segment of a string parsed as an Android Uri.
 */
package com.prinebex.momolist.android.feature.common.usecase.audioplayback

import android.net.Uri

val String.lastPathSegment: String?
    get() = Uri.parse(this).lastPathSegment
