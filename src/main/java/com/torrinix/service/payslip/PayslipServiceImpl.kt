/*
 * Implements PayslipService by forwarding both calls to TorrinixApi and wrapping only the list
 * result.
 */
package com.torrinix.service.payslip

import app.network.api.TorrinixApi

import io.reactivex.Single

import okhttp3.ResponseBody

class PayslipServiceImpl(private val mTorriNixAPI: TorrinixApi) : PayslipService {

    override fun getPaySlipList(employeeId: Long): Single<PaySlipListWrapper> {
        // This list is not passed through ObjectCache.wrapLoadResult, unlike the payment summary
        // list, so the wrapper keeps timeMsReceived 0 and error null.
        return mTorriNixAPI.getPaySlips(employeeId)
            .map { PaySlipListWrapper(it) }
    }

    override fun savePayslipAsPdf(employeeId: Long, paySlipId: Long): Single<ResponseBody> {
        return mTorriNixAPI.downloadPaySlip(employeeId, paySlipId)
    }

}
