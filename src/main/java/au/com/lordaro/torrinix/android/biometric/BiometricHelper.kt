/*
 * Reports which biometric unlock the device offers. getAuthType first asks androidx
 * BiometricManager whether biometric authentication can succeed, and returns NONE if not. It then
 * returns FINGERPRINT only when the device is on API 23 or later, has the fingerprint feature and
 * has an enrolled fingerprint; otherwise it returns FACE.
 */
package au.com.lordaro.torrinix.android.biometric

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import androidx.biometric.BiometricManager

object BiometricHelper {

    fun getAuthType(applicationContext: Context): BiometricType {
        return when {
            canUseBiometrics(applicationContext) -> {
                when {
                    canUseFingerprint(applicationContext) -> {
                        BiometricType.FINGERPRINT
                    }

                    else -> {
                        BiometricType.FACE
                    }
                }
            }
            else -> {
                BiometricType.NONE
            }
        }
    }

    /**
     * Reached only through canUseFingerprint, whose && stops before this call below API 23, where
     * FingerprintManager does not exist; the !! throws if the service is null.
     */
    @TargetApi(23)
    private fun isFingerprintEnrolled(context: Context) =
        context.getSystemService(FingerprintManager::class.java)!!.isHardwareDetected &&
        context.getSystemService(FingerprintManager::class.java)!!.hasEnrolledFingerprints()

    fun canUseFingerprint(applicationContext: Context): Boolean =
        if (Build.VERSION.SDK_INT >= 23 &&
            applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
            isFingerprintEnrolled(applicationContext)) {
            true
        } else {
            false
        }

    /**
     * True only for BIOMETRIC_SUCCESS; every other result code gives false.
     */
    fun canUseBiometrics(applicationContext: Context) = BiometricManager.from(applicationContext).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    enum class BiometricType {
        NONE,
        FINGERPRINT,
        FACE
    }
}
