/*
 * Closed set of four reminder kinds, each carrying a default uppercase name, so a `when` over
 * ReminderType needs no else branch.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

sealed class ReminderType {
    data class System(val name: String = "SYSTEM") : ReminderType()
    data class Message(val name: String = "MESSAGE") : ReminderType()
    data class Wechat(val name: String = "WECHAT") : ReminderType()
    data class Phone(val name: String = "PHONE") : ReminderType()
}
