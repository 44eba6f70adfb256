/*
 * Three fixed tabs; ordinals run 0 to 2 in page order.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

/**
 * The three tabs of the learned-words screen, in page order.
 */
enum class LearnedStatus {
    Reviewing,
    Reviewed,
    Familiarized
}
