/*
 * Implements the feature flag lookup by asking the network API for this employee's flags.
 */
package com.torrinix.service.featureflags

import app.network.api.TorrinixApi
import app.network.api.wrapApiCall
import io.reactivex.Single

class FeatureFlagsServiceImpl(private val mTorriNixAPI: TorrinixApi) : FeatureFlagsService {

    override fun get(employeeId: Long): Single<FeatureFlagsDto> {
        // The API's Single goes through wrapApiCall before callers subscribe to it.
        return mTorriNixAPI.getFeatureFlags(employeeId).wrapApiCall()
    }

}
