/*
 * Holds the app settings decoded from app.json; every field defaults to null, so a key missing
 * from the file stays null.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class AppJson(
    var host: String? = null,
    var hostFail: String? = null,
    var umKey: String? = null,
    var adAppId: String? = null,
    var adAppKey: String? = null,
    var channel: ChannelInfo? = null,
    var adReport: List<String?>? = null
)
