@file:JvmName("CurrentUserKt")

package au.com.lordaro.torrinix.android.user.model

fun CurrentUser.isEmployer(): Boolean = employerId != null

fun CurrentUser.isManager(): Boolean = managerId != null

/**
 * The default instance, with both ids null, is not set.
 */
fun CurrentUser.isSet(): Boolean = (employerId != null || managerId != null)
