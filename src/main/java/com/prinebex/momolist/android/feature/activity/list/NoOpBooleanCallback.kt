/*
 * Shared singleton callback for Boolean? results that does nothing with them.
 */
package com.prinebex.momolist.android.feature.activity.list

internal object NoOpBooleanCallback : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {}
}
