/*
 * Declares storage operations for ShiftRequest records: bulk insert, Flowable lookups by one or
 * many ids, and removal of all but the newest.
 */
package au.com.lordaro.torrinix.android.data.dao

import au.com.lordaro.torrinix.android.shift.request.ShiftRequest

import io.reactivex.Flowable

interface ClockInDao {

    fun findByIds(ids: List<Long>): Flowable<List<ShiftRequest>>

    fun deleteAllButNewest(keepCount: Long)

    fun insertAll(shifts: List<ShiftRequest>)

    fun findById(id: Long): Flowable<ShiftRequest>

}
