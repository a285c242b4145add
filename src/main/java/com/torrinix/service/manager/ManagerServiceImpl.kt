/*
 * Passes the manager list request straight to TorrinixApi.listManager, adding no mapping or error
 * handling.
 */
package com.torrinix.service.manager

import app.network.api.TorrinixApi
import io.reactivex.Single

class ManagerServiceImpl(private val mTorriNixAPI: TorrinixApi) : ManagerService {
    override fun get(): Single<List<ManagerDto>> {
        return mTorriNixAPI.listManager()
    }
}
