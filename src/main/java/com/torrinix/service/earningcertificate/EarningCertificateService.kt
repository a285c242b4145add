/*
 * Declares the two calls for an employee's earning certificates: one loads the wrapped list, and
 * one fetches a single certificate as raw PDF response data.
 */
package com.torrinix.service.earningcertificate

import com.torrinix.service.earningcertificate.model.EarningCertificateListWrapper
import io.reactivex.Single
import okhttp3.ResponseBody

interface EarningCertificateService {

    fun getEarningCertificateList(employeeId: Long): Single<EarningCertificateListWrapper>
    fun saveEarningCertificateAsPdf(employeeId: Long, earningCertificateId: Long) : Single<ResponseBody>
}
