/*
 * Contract for fetching an employee's payment summaries and downloading one summary's raw response
 * body by id.
 */
package com.torrinix.service.paymentsummaries

import io.reactivex.Single

import okhttp3.ResponseBody

interface PaymentSummaryService {
    fun getPaymentSummaryList(employeeId: Long): Single<PaymentSummaryListWrapper>
    fun savePaymentSummaryAsPdf(employeeId: Long, paymentSummaryId: Long): Single<ResponseBody>
}
