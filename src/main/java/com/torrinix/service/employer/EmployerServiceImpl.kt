/*
 * get fetches employers from the API and passes that Single through reportSyncStatus with the
 * shared detailsSync subject; watchNetworkSync exposes that same subject, which replays its latest
 * value to new subscribers.
 */
package com.torrinix.service.employer

import app.date.reportSyncStatus
import app.network.api.TorrinixApi
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.Single

class EmployerServiceImpl (
    private val mTorriNixAPI: TorrinixApi,
    private val detailsSync: BehaviorSubject<Boolean>
) : EmployerService {

    override fun get(): Single<List<EmployerDto>> {
        val get = mTorriNixAPI.listEmployer()
        return get.reportSyncStatus(detailsSync)
    }

    override fun watchNetworkSync(): Observable<Boolean> {
        return detailsSync
    }

}
