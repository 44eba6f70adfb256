/*
 * Defines a closed set of error kinds; each one carries a readable message and an error code, and
 * both have defaults.
 */
package com.prinebex.momolist.android.core.base

/**
 * Each subclass overrides both properties and passes them to this constructor, so code reading
 * through the base type sees the overridden values; for example, InvalidParams(message = "x")
 * keeps errorCode "invalid_params".
 */
sealed class BaseError(open val message: String, open val errorCode: String) {

    data class InternalError(
        override val message: String = "内部错误",
        override val errorCode: String = "internal_error"
    ) : BaseError(message, errorCode)

    data class InvalidParams(
        override val message: String = "参数错误", override val errorCode: String = "invalid_params"
    ) : BaseError(message, errorCode)

    data class MethodNotFound(
        override val message: String = "方法不存在", override val errorCode: String = "method_not_found"
    ) : BaseError(message, errorCode)

    data class ModuleNotFound(
        override val message: String = "模块不存在", override val errorCode: String = "module_not_found"
    ) : BaseError(message, errorCode)
}
