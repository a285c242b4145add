/*
 * Fetches an employee's dashboard through reportSyncStatus with the shared subject, then cached(),
 * and exposes that same subject for watching sync status.
 */
package com.torrinix.service.dashboard

import app.date.reportSyncStatus
import app.network.api.cached
import app.network.api.TorrinixApi

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.Single

class DashboardServiceImpl(
    private val mTorriNixAPI: TorrinixApi,
    private val detailsSync: BehaviorSubject<Boolean>
) : DashboardService {

    override fun getDashboard(employeeId: Long): Single<DashboardDto> {
        return mTorriNixAPI.getDashboard(employeeId)
                .reportSyncStatus(detailsSync) // report success or failure
                .cached()
    }

    /**
     * Returns the injected subject itself, so new subscribers first get its latest value.
     */
    override fun watchDashboardNetworkSync(): Observable<Boolean> = detailsSync
}
