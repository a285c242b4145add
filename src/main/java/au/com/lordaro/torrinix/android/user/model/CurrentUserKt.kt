/*
 * Each check is true when the named id, or for isSet either id, is non-null.
 */
@file:JvmName("CurrentUserKt")

package au.com.lordaro.torrinix.android.user.model

fun CurrentUser.isEmployer(): Boolean = employeeId != null

fun CurrentUser.isManager(): Boolean = managerId != null

fun CurrentUser.isSet(): Boolean = (employeeId != null || managerId != null)
