/*
 * An error body that Gson fills from the JSON keys info, message and code.
 */
package network.result

import com.google.gson.annotations.SerializedName

data class NetworkError(
    @SerializedName("info")
    val info: String?,

    @SerializedName("message")
    val message: String,

    @SerializedName("code")
    val code: String
)
