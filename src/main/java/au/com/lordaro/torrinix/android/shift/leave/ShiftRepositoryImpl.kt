/*
 * Stores and reads ShiftRequest rows through ClockInDao, subscribing every DAO call on the
 * injected ioScheduler. cacheShifts needs a managerId from CurrentUser, prunes stored rows,
 * inserts the mapped requests and returns ids.
 */
package au.com.lordaro.torrinix.android.shift.leave

import app.error.AppException
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter
import au.com.lordaro.torrinix.android.shift.request.ShiftRequest
import au.com.lordaro.torrinix.android.data.dao.ClockInDao
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import com.torrinix.service.shift.model.ShiftRequestDtoManagerList
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function

class ShiftRepositoryImpl(
    private val ioScheduler: Scheduler,
    private val currentUser: CurrentUser,
    private val shiftManagerDao: ClockInDao,
    private val formatter: PhoneNumberFormatter,
) : ShiftRepository {

    override fun watchShift(id: Long): Flowable<ShiftRequest?> {
        return shiftManagerDao.findById(id).subscribeOn(ioScheduler)
    }

    override fun watchShifts(shiftIdList: List<Long>): Flowable<List<ShiftRequest>> {
        return shiftManagerDao.findByIds(shiftIdList).orderShifts(shiftIdList).subscribeOn(ioScheduler)
    }

    override fun cacheShifts(shifts: ShiftRequestDtoManagerList): Single<List<Long>> {

        // With no managerId the Single errors at once and the DAO is never touched.
        val businessId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))

        return Single.just(shifts)
            .flatMap { result ->
                Single.defer {
                    shiftManagerDao.deleteAllButNewest(1000L)
                    shiftManagerDao.insertAll(result.list.mapNotNull {
                        // a request that cannot be mapped is skipped
                        try {
                            it.toShift(businessId, formatter)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    })
                    // Passes on the full input list, so the ids returned include requests that
                    // failed to map and were not inserted.
                    Single.just(result)
                }
            }
            .map(ShiftIdMapper())
            .subscribeOn(ioScheduler)
    }

    private fun Flowable<List<ShiftRequest>>.orderShifts(shiftIds: List<Long>): Flowable<List<ShiftRequest>> {
        // Example: shiftIds [7, 3, 9] and DAO rows [3, 9, 7] give [7, 3, 9]. A row whose id is not
        // in shiftIds maps to null, which compareValues sorts first; a repeated id keeps its last
        // index.
        return map { list ->
            val orderShiftIds = shiftIds.mapIndexed { idx, appId -> appId to idx }.toMap()
            list.sortedWith { s1, s2 ->
                compareValues(orderShiftIds[s1.id], orderShiftIds[s2.id])
            }
        }
    }

    private class ShiftIdMapper : Function<ShiftRequestDtoManagerList, List<Long>> {
        override fun apply(t: ShiftRequestDtoManagerList): List<Long> {
            return t.list.map { it.id }.toList()
        }
    }
}
