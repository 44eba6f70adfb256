/*
 * A closed set of three outcomes, each a singleton data object.
 */
package com.prinebex.momolist.android.feature.common.usecase.backup

/***
 * 用来标识各种备份和恢复状态
 */
sealed class BackUpStatus{
    data object Error : BackUpStatus()
    data object Empty : BackUpStatus()
    data object Success : BackUpStatus()
}
