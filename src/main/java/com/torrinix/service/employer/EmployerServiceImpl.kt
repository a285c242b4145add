package com.torrinix.service.employer

import app.core.common.reportSyncStatus
import app.network.api.TorrinixApi
import i.a.g0.a
import i.a.o
import i.a.s

class EmployerServiceImpl (
    private val mTorriNixAPI: TorrinixApi,
    private val detailsSync: a<Boolean>
) : EmployerService {

    override fun get(): s<List<EmployerDto>> {
        val get = mTorriNixAPI.listEmployer
        // Status goes into detailsSync, the same instance watchNetworkSync returns, so watchers
        // see the sync of each get call.
        return get.reportSyncStatus(detailsSync)
    }

    override fun watchNetworkSync(): o<Boolean> {
        return detailsSync
    }

}
