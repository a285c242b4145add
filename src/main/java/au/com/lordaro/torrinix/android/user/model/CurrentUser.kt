/*
 * Ids for the signed-in user; either, both or neither may be null.
 */
package au.com.lordaro.torrinix.android.user.model

data class CurrentUser(val employeeId: Long? = null, val managerId: Long? = null)
