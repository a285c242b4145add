/*
 * Caches manager shift requests and lets callers watch them as Flowable streams; cacheShifts
 * returns a Single of Long ids.
 */
package au.com.lordaro.torrinix.android.shift.leave

import au.com.lordaro.torrinix.android.shift.request.ShiftRequest
import com.torrinix.service.shift.model.ShiftRequestDtoManagerList
import io.reactivex.Flowable
import io.reactivex.Single

interface ShiftRepository {

    fun watchShift(id: Long): Flowable<ShiftRequest?>
    fun watchShifts(shiftIdList: List<Long>): Flowable<List<ShiftRequest>>

    fun cacheShifts(shifts: ShiftRequestDtoManagerList): Single<List<Long>>
}
