/*
 * Five styling levels; the style helpers map each to its own background and text color.
 */
package au.com.lordaro.torrinix.android.view

enum class BadgeStatus {
    DEFAULT,
    PRIMARY,
    SUCCESS,
    WARNING,
    DANGER
}
