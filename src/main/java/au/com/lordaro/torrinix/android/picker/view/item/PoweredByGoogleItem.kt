/*
 * Shows a fixed row taken wholly from its layout. Its constant numeric id is identical for every
 * instance.
 */
package au.com.lordaro.torrinix.android.picker.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

/**
 * Powered by - Google
 */
class PoweredByGoogleItem : Item(-1063764217, layoutId = R.layout.item_power_by_google) {
    /**
     * Nothing is bound and no click handler is set, so taps on this row do nothing.
     */
    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
    }
}
