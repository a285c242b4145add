/*
 * Single-method contract for asking whether a FeatureFlag is currently on.
 */
package au.com.lordaro.torrinix.android.featureflags.config

interface FeatureFlagChecker {

    fun isEnabled(featureFlag: FeatureFlag): Boolean
}
