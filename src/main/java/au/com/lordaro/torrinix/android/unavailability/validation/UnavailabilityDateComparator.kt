/*
 * Orders unavailability DTOs by their parsed toDate, earliest first. It also wraps that order in
 * an RxJava Function for use in a map step. The function sorts a ListUnavailabilities in place and
 * returns the same object.
 */
package au.com.lordaro.torrinix.android.unavailability.validation

import android.util.Log
import app.datetime.DatePattern
import app.datetime.parseOrThrow
import app.error.DateParseException
import com.torrinix.service.unavailability.ListUnavailabilities
import com.torrinix.service.unavailability.UnavailabilityDto
import io.reactivex.functions.Function as j_2
import java.util.Collections
import java.util.Comparator

/**
 * Compares dates on unavailabilities, toDate is compared...
 */
class UnavailabilityDateComparator : Comparator<UnavailabilityDto> {

    override fun compare(uLeft: UnavailabilityDto, uRight: UnavailabilityDto): Int {
        var result = 0
        try {
            result = uLeft.toDate.parseOrThrow(DatePattern.ISO_8601).compareTo(
                uRight.toDate.parseOrThrow(DatePattern.ISO_8601)
            )
        } catch (e: DateParseException) {
            // A parse failure is logged and the pair is treated as equal (0) instead of stopping
            // the sort.
            Log.e(UnavailabilityDateComparator::class.java.simpleName, "Failed to compare transform to date", e)
        }

        return result
    }

    fun createSortFunction(): j_2<ListUnavailabilities, ListUnavailabilities> {
        /**
         * Sort a listUnavailiabilities list based on the toDate of the dto
         */
        val sorter = object : j_2<ListUnavailabilities, ListUnavailabilities> {
            override fun apply(listUnavailabilities: ListUnavailabilities): ListUnavailabilities {
                // Sorts the all list in place, so the caller's object is changed and returned
                // rather than copied.
                Collections.sort(listUnavailabilities.all, this@UnavailabilityDateComparator)
                return listUnavailabilities
            }
        }
        return sorter
    }
}
