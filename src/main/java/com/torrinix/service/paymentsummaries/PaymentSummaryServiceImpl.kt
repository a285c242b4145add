/*
 * Implements PaymentSummaryService by passing each call to TorrinixApi. The list call maps its
 * result into a wrapper, and the download body is returned as received.
 */
package com.torrinix.service.paymentsummaries

import app.network.api.ObjectCache
import app.network.api.TorrinixApi

import io.reactivex.Single

import okhttp3.ResponseBody

class PaymentSummaryServiceImpl(private val mTorriNixAPI: TorrinixApi) : PaymentSummaryService {

    override fun getPaymentSummaryList(employeeId: Long): Single<PaymentSummaryListWrapper> {
        // The positional constructor fills only the list, so each wrapper starts with
        // timeMsReceived 0 and error null before ObjectCache.wrapLoadResult receives the Single.
        return ObjectCache.wrapLoadResult(mTorriNixAPI.getPaymentSummaries(employeeId)
            .map { PaymentSummaryListWrapper(it) })
    }

    override fun savePaymentSummaryAsPdf(employeeId: Long, paymentSummaryId: Long): Single<ResponseBody> {
        return mTorriNixAPI.downloadPaymentSummary(employeeId, paymentSummaryId)
    }
}
