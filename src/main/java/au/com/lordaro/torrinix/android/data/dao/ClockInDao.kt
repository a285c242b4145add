package au.com.lordaro.torrinix.android.data.dao

import au.com.lordaro.torrinix.android.data.db.ShiftEntity

import i.a.h_2

interface ClockInDao {

    /**
     * Takes many ids in one call and gives the matches back as one list.
     */
    fun findByIds(ids: List<Long>): h_2<List<ShiftEntity>>

    fun deleteById(id: Long)

    fun insertAll(shifts: List<ShiftEntity>)

    fun findById(id: Long): h_2<ShiftEntity>

}
