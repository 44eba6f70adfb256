package app.network

import com.google.gson.annotations.SerializedName

//{"is_private":false}
/**
 * 公布录音请求
 */
data class PublishCorrectSoundBody (// 是否私密
    @SerializedName("is_private") private val isPrivate: Boolean
)
