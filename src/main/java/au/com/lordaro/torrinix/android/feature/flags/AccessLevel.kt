package au.com.lordaro.torrinix.android.feature.flags

/**
 * toAccessLevel picks a level only when the value contains every alias in its list, ignoring case.
 */
enum class AccessLevel(val aliases: List<String>) {
    DISABLED(listOf("Disabled")),

    READ_ONLY(listOf("ReadOnly")),

    READ_AND_EDIT_KIOSK(listOf("EditKiosk")),

    READ_AND_EDIT_CLOCK_ON(listOf("EditTorriNixClockOnOff")),

    READ_AND_EDIT_CLOCK_ON_AND_KIOSK(listOf("EditTorriNixClockOnOff", "EditKiosk")),

    PARTIAL_READ_WRITE(listOf("ReadWrite")),

    FULL_ACCESS(listOf("EditKiosk", "ReadWrite"))
}
