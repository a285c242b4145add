/*
 * Names the remote feature flags, each with the key string it is looked up by.
 */
package au.com.lordaro.torrinix.android.featureflags.config

enum class FeatureFlag(private val key: String) {
    ADDRESS_EDIT_UK("address_edit_uk");

    fun getKey(): String {
        return key
    }
}
