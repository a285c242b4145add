package com.torrinix.service.shift

import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents a requested/proposed swap of a shift.
 *
 * @property id               Unique identifier of the swap.
 * @property fromEmployee     Name of the employee initiating the swap.
 * @property fromEmployeeId   ID of the employee initiating.
 * @property toEmployee       Name of the target employee.
 * @property toEmployeeId     ID of the target employee.
 * @property dateCreated      Date/time string when created.
 * @property note             Optional free-text note.
 * @property rejectedReason   Optional reason if rejected (nullable).
 * @property status           Status integer: 0 (created) or 4 (pending approval).
 * @property statusDescription A human-readable status string.
 */
data class PendingSwapDto(

    @SerializedName("id")
    val id: Long,

    @SerializedName("fromEmployee")
    val fromEmployee: String,

    @SerializedName("fromEmployeeId")
    val fromEmployeeId: Long,

    @SerializedName("toEmployee")
    val toEmployee: String,

    @SerializedName("toEmployeeId")
    val toEmployeeId: Long,

    @SerializedName("dateCreated")
    val dateCreated: String,

    @SerializedName("note")
    val note: String?,

    @SerializedName("rejectedReason")
    val rejectedReason: String?,

    @SerializedName("status")
    private val status: Int,

    @SerializedName("statusDescription")
    val statusDescription: String,

    val currentEmployeeId: Long = 0,
) : Serializable {

    /**
     * Raw -1 also maps to STATUS_NONE, so STATUS_NONE never tells "absent" apart from an
     * unrecognized code.
     */
    companion object {
        /** No status provided or recognized */
        const val STATUS_NONE = -1

        /** Swap has been created */
        const val STATUS_CREATED = 0

        /** Swap is pending approval */
        const val STATUS_PENDING_APPROVAL = 4

        /**
         * Source retention means lint checks the annotation at compile time; it is not kept at
         * runtime.
         */
        @IntDef(STATUS_CREATED, STATUS_PENDING_APPROVAL)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Status
    }

    /**
     * Normalized status: [STATUS_CREATED] (0), [STATUS_PENDING_APPROVAL] (4) or [STATUS_NONE] for all others.
     */
    @Status
    fun getStatus(): Int =
        when (status) {
            // A raw 0 or 4 passes through unchanged; any other raw value, such as 2, yields
            // STATUS_NONE (-1).
            STATUS_CREATED -> STATUS_CREATED
            STATUS_PENDING_APPROVAL -> STATUS_PENDING_APPROVAL // Only treat 0 and 4 as valid, everything else is treated as STATUS_NONE
            else -> STATUS_NONE
        }
}

/** Returns true if the current employee is the intended recipient of this proposal */
fun PendingSwapDto?.isPendingShiftSwap(): Boolean =
    this?.let { it.toEmployeeId == it.currentEmployeeId } == true

/** Returns true if the current employee is the proposer of this swap */
fun PendingSwapDto?.isProposedShiftSwap(): Boolean =
    this?.let { it.fromEmployeeId == it.currentEmployeeId } == true
