/*
 * Maps the system-check reply into optional dictionary data, the server probe and the user core.
 * It also carries the protocol update time as a raw, unparsed string, the note type names and a
 * new-notification flag. Only the dictionary is declared nullable.
 */
package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.DictionaryData
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.ServerProbe
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

data class SystemCheck(
    @SerializedName("dictionary") val dictionary: DictionaryData?,
    @SerializedName("server_probe") val serverProbe: ServerProbe,
    @SerializedName("user") val userCore: UserCore,

    @SerializedName("protocol_updated_time") val protocolUpdatedTime: String,
    @SerializedName("note_types") val noteTypes: List<String>,
    @SerializedName("new_notification") val newNotification: Boolean
) {
}
