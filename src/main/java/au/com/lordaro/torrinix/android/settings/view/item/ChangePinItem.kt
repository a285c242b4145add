/*
 * Settings row for changing the PIN, which passes the change_pin string resource id as a Long.
 */
package au.com.lordaro.torrinix.android.settings.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.p60.view.item.ValueTextItem

internal class ChangePinItem(
    value: String
) : ValueTextItem(value, R.string.change_pin.toLong())
