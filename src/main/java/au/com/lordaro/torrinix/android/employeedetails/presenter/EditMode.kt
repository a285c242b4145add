package au.com.lordaro.torrinix.android.employeedetails.presenter

/**
 * What the edit screen changes: one group of the employee's details. Travels as a Serializable
 * extra and argument (an enum is Serializable).
 */
enum class EditMode {
    CONTACT_DETAILS,
    RESIDENTIAL_ADDRESS,
    POSTAL_ADDRESS,
    GENDER,
    TITLE
}
