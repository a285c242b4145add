/*
 * Contract for payslip data: a sync flag stream, a payslip list stream, a refresh that only
 * signals completion, and a download that yields a string.
 */
package au.com.lordaro.torrinix.android.payslip.data

import com.torrinix.service.payslip.PaySlipListWrapper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PaySlipRepository {

    fun observeSync(): Observable<Boolean>

    fun observePaySlipList(): Observable<PaySlipListWrapper>

    fun fetchPaySlipList2(): Completable

    fun downloadPayslip(id: Long): Single<String>

}
