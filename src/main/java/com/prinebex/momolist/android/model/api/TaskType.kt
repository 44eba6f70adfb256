/*
 * Names the task kinds: seven first-time user actions plus ACTIVATE_TAN_LIST.
 */
package com.prinebex.momolist.android.model.api

enum class TaskType {
    FIRST_COMPLETE_LEARN,
    FIRST_QUERY_WORD,
    FIRST_LONG_PRESS_LIST_BUTTON,
    FIRST_ADD_NEW_OR_FAMILIAR_WORD,
    FIRST_CHANGE_DISPLAY_MODE,
    FIRST_SELECTING_MODE,
    FIRST_CHANGE_ORDER_OF_VOCS,
    ACTIVATE_TAN_LIST
}
