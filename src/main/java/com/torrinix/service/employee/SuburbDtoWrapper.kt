/*
 * Wraps the JSON suburb object, which may be null.
 */
package com.torrinix.service.employee

import com.google.gson.annotations.SerializedName

data class SuburbDtoWrapper(
    @SerializedName("suburb")
val suburb: SuburbDto?)
