/*
 * Two appearance variants, each holding a string value that defaults to "dark" or "light".
 */
package com.prinebex.momolist.android.model

sealed class AppearanceType() {

    data class Dark(val value: String = "dark") : AppearanceType()

    data class Light(val value: String = "light") : AppearanceType()
}
