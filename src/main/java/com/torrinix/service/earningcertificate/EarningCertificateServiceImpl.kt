/*
 * Implements the certificate service by delegating each call to the API client. The PDF call is
 * returned unchanged, while the list call is wrapped before it goes through the object cache.
 */
package com.torrinix.service.earningcertificate

import app.network.api.ObjectCache
import app.network.api.TorrinixApi
import com.torrinix.service.earningcertificate.model.EarningCertificateListWrapper
import io.reactivex.Single
import okhttp3.ResponseBody

class EarningCertificateServiceImpl(private val mTorriNixAPI: TorrinixApi) :
    EarningCertificateService {
    override fun saveEarningCertificateAsPdf(
        employeeId: Long,
        earningCertificateId: Long
    ): Single<ResponseBody> {
        return mTorriNixAPI.earningCertificatePdf(employeeId, earningCertificateId)
    }

    override fun getEarningCertificateList(employeeId: Long): Single<EarningCertificateListWrapper> {
        // Each fetched list is mapped into an EarningCertificateListWrapper first, so the value
        // handed to ObjectCache.cache is a LoadResult rather than a bare list.
        return ObjectCache.cache(
            mTorriNixAPI.listEarningCertificates(employeeId)
                .map { EarningCertificateListWrapper(it) }
        )
    }
}
