package au.com.lordaro.torrinix.android.emergencycontacts.presenter

/**
 * Which of the two emergency contacts the edit screen changes. Travels as a Serializable extra and
 * argument (an enum is Serializable).
 */
enum class ContactType {
    PRIMARY,
    SECONDARY
}
