/*
 * Holds the JSON items list of suburbs, which is empty when no list is supplied.
 */
package com.torrinix.service.employee

import com.google.gson.annotations.SerializedName

data class SuburbListDtoWrapper(
    @SerializedName("items")
val items: List<SuburbDto> = emptyList())
