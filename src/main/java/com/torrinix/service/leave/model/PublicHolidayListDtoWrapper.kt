/*
 * A mutable list of PublicHolidayDto items that acts just like ArrayList, since every override
 * only calls the superclass version.
 */
package com.torrinix.service.leave.model

import com.torrinix.service.timesheet.PublicHolidayDto

import java.util.ArrayList

class PublicHolidayListDtoWrapper : ArrayList<PublicHolidayDto>() {
    override operator fun contains(element: PublicHolidayDto): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: PublicHolidayDto): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PublicHolidayDto): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes by position and shifts later items left; an index outside 0 until size throws
     * IndexOutOfBoundsException.
     */
    override fun removeAt(index: Int): PublicHolidayDto {
        return super.removeAt(index)
    }

    override fun remove(element: PublicHolidayDto): Boolean {
        return super.remove(element)
    }

}
