/*
 * Enumerates the type tags a MessageEvent carries, grouped into book and account updates, hearing
 * controls and later update notices.
 */
package com.prinebex.momolist.android.model.vm

enum class MessageType {
    DELETED_CUSTOM_BOOK,        // 删除自定义词本
    UPDATED_LEARNING_BOOK,
    WechatLogin,
    WechatPay,

    HearPlay,
    HearPause,
    HearEmpty,
    HearReRandomPlayList,       // 重新随机播放

    UPDATED_MIAO_JI_LIKED,
    UPDATED_MIAO_JI_INTERPRETATION,
    UPDATE_YUN_CI_KU,           //更新云词库
}
