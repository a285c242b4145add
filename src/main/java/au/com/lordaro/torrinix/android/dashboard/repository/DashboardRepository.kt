/*
 * Declares dashboard access as Rx calls: a dashboard stream, an update that applies a transform
 * function, a refresh, a cache duration in milliseconds and a Boolean network-sync stream.
 */
package au.com.lordaro.torrinix.android.dashboard.repository

import com.torrinix.service.dashboard.DashboardDto

import io.reactivex.Completable
import io.reactivex.Observable

interface DashboardRepository {

    fun observeDashboard(): Observable<DashboardDto>

    fun updateDashboard(update: (DashboardDto) -> DashboardDto): Completable

    fun refreshDashboard(): Completable

    fun getCacheDurationMillis(): Long

    fun watchDetailsNetworkSync(): Observable<Boolean>
}
