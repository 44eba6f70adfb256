/*
 * Declares no fields, so decoding one yields an object carrying no data.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

class EmptyData
