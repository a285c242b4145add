/*
 * Serializable attachment record whose fields all default, so an empty instance can be built.
 */
package com.torrinix.service.attachment

import java.io.Serializable

data class AttachmentDto(
        var id:Long = 0,
        val dateCreated: String? = null,
        var url: String? =  null,
        var isDeleted: Boolean? = null,
        var friendlyName: String? = null
):Serializable
