package au.com.lordaro.torrinix.android.di

import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.user.model.isEmployer

/**
 * Employee id 42 gives "42", and manager id 7 gives "manager7".
 */
fun keyFor(user: CurrentUser): String {
    return keyForUser(user)
}

// Employers are keyed by their employee id, managers by a prefixed manager id.
private fun keyForUser(user: CurrentUser): String {
    return if (user.isEmployer()) user.employeeId.toString() else "manager${user.managerId}"
}
