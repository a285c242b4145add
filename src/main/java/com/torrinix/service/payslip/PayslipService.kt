/*
 * Contract for listing an employee's payslips and downloading one payslip's raw response body by
 * id.
 */
package com.torrinix.service.payslip

import io.reactivex.Single

import okhttp3.ResponseBody

interface PayslipService {
    fun getPaySlipList(employeeId: Long): Single<PaySlipListWrapper>
    fun savePayslipAsPdf(employeeId: Long, paySlipId: Long): Single<ResponseBody>
}
