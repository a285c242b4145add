/*
 * Maps each BiometricType to its display label and drawable. NONE yields an empty label and a null
 * icon, so callers must handle the missing icon.
 */
package au.com.lordaro.torrinix.android.biometric

import au.com.lordaro.torrinix.android.R

fun BiometricHelper.BiometricType.getFriendlyName(): String {
    return when(this) {
        BiometricHelper.BiometricType.NONE -> ""
        BiometricHelper.BiometricType.FINGERPRINT -> "Fingerprint"
        BiometricHelper.BiometricType.FACE -> "Face Unlock"
    }
}

fun BiometricHelper.BiometricType.getIconResource(): Int? {
    return when(this) {
        BiometricHelper.BiometricType.NONE -> null
        BiometricHelper.BiometricType.FINGERPRINT -> R.drawable.ic_fingerprint
        BiometricHelper.BiometricType.FACE -> R.drawable.ic_face
    }
}
