package au.com.lordaro.torrinix.android.di

import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.user.model.isEmployer

/**
 * Employer id 42 gives "42", and manager id 7 gives "manager7".
 */
fun keyFor(user: CurrentUser): String {
    return keyForUser(user)
}

// Employers are keyed by their employer id, managers by a prefixed manager id.
private fun keyForUser(user: CurrentUser): String {
    return if (user.isEmployer()) user.employerId.toString() else "manager${user.managerId}"
}
