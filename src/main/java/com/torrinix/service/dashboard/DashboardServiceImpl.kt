package com.torrinix.service.dashboard

import app.network.sync.reportSyncStatus
import app.network.api.cached
import app.network.api.TorrinixApi

import i.a.g0.a
import i.a.o
import i.a.s

class DashboardServiceImpl(
    private val mTorriNixAPI: TorrinixApi,
    private val detailsSync: a<Boolean>
) : DashboardService {

    /**
     * The outcome of this call is reported into detailsSync, the same value
     * watchDashboardNetworkSync returns, so watchers see each dashboard load succeed or fail.
     */
    override fun getDashboard(employeeId: Long): s<DashboardDto> {
        return mTorriNixAPI.getDashboard(employeeId)
                .reportSyncStatus(detailsSync) // report success or failure
                .cached()
    }

    /**
     * Gives back detailsSync itself, not a copy, so it only changes when getDashboard reports.
     */
    override fun watchDashboardNetworkSync(): o<Boolean> = detailsSync
}
