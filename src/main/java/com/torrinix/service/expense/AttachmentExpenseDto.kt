/*
 * Gson-mapped attachment on an expense, carrying its numeric id, display name and link.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttachmentExpenseDto(

	@SerializedName("id")
	val id: Long = 0,

	@SerializedName("friendlyName")
	val friendlyName: String? = null,

	@SerializedName("url")
	val url: String? = null

) : Serializable
