package au.com.lordaro.torrinix.android.employeedetails.ui

import au.com.lordaro.torrinix.android.core.util.ListView

/**
 * The personal details list. Each edit action opens the edit screen for one group of details; the
 * banner says the details can only be viewed.
 */
interface EmployeeDetailsView : ListView {
    fun editContactDetails()
    fun editGender()
    fun editPostalAddress()
    fun editResidentialAddress()
    fun editTitle()
    fun showViewOnlyBanner()
    fun hideViewOnlyBanner()
}
