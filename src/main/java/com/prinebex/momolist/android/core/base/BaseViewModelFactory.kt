/*
 * Creates any ViewModel by calling its Kotlin primary constructor with the constructor arguments
 * spread in order; their count and types must match that constructor, or the reflective call
 * throws.
 */
package com.prinebex.momolist.android.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.full.primaryConstructor

class BaseViewModelFactory(vararg args: Any) : ViewModelProvider.NewInstanceFactory() {

    val args: Array<out Any?> = args

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return modelClass.kotlin.primaryConstructor?.call(*args) ?: throw IllegalArgumentException("$modelClass primaryConstructor is null")
    }
}
