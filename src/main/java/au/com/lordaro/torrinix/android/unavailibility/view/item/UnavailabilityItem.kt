/*
 * Wraps an UnavailabilityDto as a list item: its id comes from the dto's id, and it creates an
 * UnavailabilityItemViewHolder, which reads the dto back through item when binding.
 */
package au.com.lordaro.torrinix.android.unavailibility.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

import com.torrinix.service.unavailability.UnavailabilityDto

class UnavailabilityItem(unavailability: UnavailabilityDto
) : BaseItem<UnavailabilityDto, UnavailabilityItemViewHolder>(unavailability) {

    override fun getId(): Long = item.id

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): UnavailabilityItemViewHolder {
        return UnavailabilityItemViewHolder(layoutInflater, parent)
    }
}
