/*
 * Holds the feature flags of a response that switch guide prompts, notifications and AI tools on
 * or off; Gson fills each Boolean from its annotated snake_case key.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

data class ABTest(
    @SerializedName("show_guide_prompt")
    val showGuidePrompt: Boolean,
    @SerializedName("show_long_press_guide_prompt")
    val showLongPressGuidePrompt: Boolean,
    @SerializedName("show_guide_prompt_without_red_dot")
    val showGuidePromptWithoutRedDot: Boolean,
    @SerializedName("show_notification")
    val showNotification: Boolean,
    @SerializedName("show_ai_tools")
    val showAiTools: Boolean,
)
