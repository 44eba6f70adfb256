package com.prinebex.momolist.android.model

/**
 * DESC : AI工具的配置
 */
enum class ShowAiTools { ON, OFF, NOT_SET }
