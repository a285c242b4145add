/*
 * Key/value row for the frequency setting, built with its divider shown.
 */
package au.com.lordaro.torrinix.android.unavailability.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class FrequencyUnavailibilityKeyValueItem(tag: String, key: String, value: String?) : KeyValueItem(tag, key, value, showDivider = true)
