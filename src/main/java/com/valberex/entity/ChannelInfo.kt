/*
 * Holds the channel's site_id and soft_id from app.json, both nullable.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

@Serializable
data class ChannelInfo(var site_id: String? = null, var soft_id: String? = null)
