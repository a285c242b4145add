/*
 * A serializable record of which changes were made to a request; hasAction is true once any one
 * flag is set.
 */
package au.com.lordaro.torrinix.android.timesheet.view.activity

import java.io.Serializable

data class ActionOnRequest(
    val hasBeenEdited: Boolean = false,
    val hasBeenApproved: Boolean = false,
    val hasBeenDeclined: Boolean = false,
    val hasBeenDeleted: Boolean = false
) : Serializable

val ActionOnRequest.hasAction: Boolean
    get() = hasBeenEdited || hasBeenApproved || hasBeenDeclined || hasBeenDeleted
