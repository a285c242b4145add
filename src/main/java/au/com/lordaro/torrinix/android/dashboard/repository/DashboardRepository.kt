package au.com.lordaro.torrinix.android.dashboard.repository

import com.torrinix.service.dashboard.DashboardDto

import i.a.Completable
import i.a.o

/**
 * Stored dashboard access shared by the summary screen; the update lambda returns the replacement.
 */
interface DashboardRepository {

    fun observeDashboard(): o<DashboardDto>

    fun updateDashboard(update: (DashboardDto) -> DashboardDto): Completable

    fun refreshDashboard(): Completable

    fun getCacheDurationMillis(): Long

    fun watchDetailsNetworkSync(): o<Boolean>
}
