/*
 * Carries one leave request as it arrives in JSON, with each field bound to its wire key by Gson.
 * The fields categoryId and categoryName read the keys leaveCategoryId and leaveCategoryName. The
 * dates stay as raw strings and are parsed only when printPeriod builds display text.
 */
package com.torrinix.service.leave.model

import com.google.gson.annotations.SerializedName
import com.torrinix.service.attachment.AttachmentDto
import app.date.DateUtils
import app.date.toDate
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.datetime.toDate
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor and keys missing from
 * the JSON keep these values. For example, unitType stays "Hours".
 */
data class LeaveRequestDto(
        @SerializedName("id") val id: Long = 0,
        @SerializedName("fromDate") val fromDate: String? = null,
        @SerializedName("toDate") val toDate: String? = null,
        @SerializedName("leaveCategoryId") val categoryId: Long = 0,
        @SerializedName("leaveCategoryName") val categoryName: String? = null,
        @SerializedName("totalHours") val totalHours: Float? = null,
        @SerializedName("totalUnits") val totalUnits: Float? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("notes") val notes: String? = null,
        @SerializedName("isApproved") val isApproved: Boolean = false,
        @SerializedName("isPending") val isPending: Boolean = false,
        @SerializedName("isRejected") val isRejected: Boolean = false,
        @SerializedName("isDeclined") val isDeclined: Boolean = false,
        @SerializedName("isCancelled") val isCancelled: Boolean = false,
        @SerializedName("canModify") val canModify: Boolean = false,
        @SerializedName("workTypeId") val workTypeId: Long = 0,
        @SerializedName("workTypeName") val workTypeName: String? = null,
        @SerializedName("canCancel") val canCancel: Boolean = false,
        @SerializedName("attachment") val attachment: AttachmentDto? = null,
        @SerializedName("unitType") val unitType: String = "Hours"
) : Serializable {

    /**
     * Parses both date strings and prints one short date when they fall on the same day. Otherwise
     * it prints "from - to", with each side in short form.
     */
    fun printPeriod(): String =
            if (DateUtils.isSameDay(fromDate.toDate(), toDate.toDate()))
                /**
                 * If fromDate is null or does not parse, the nullable result turns into the text
                 * "null". The template below does the same for either missing side.
                 */
                fromDate?.toDate()?.prettyPrint(DatePattern.DATE_SHORT).toString()
            else
                "${fromDate?.toDate()?.prettyPrint(DatePattern.DATE_SHORT)} - ${toDate?.toDate()?.prettyPrint(DatePattern.DATE_SHORT)}"
}
