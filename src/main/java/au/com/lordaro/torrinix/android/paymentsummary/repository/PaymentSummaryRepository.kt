/*
 * Defines the data source for the payment summary presenter: a PDF download that yields a file
 * path, a watched list, a refresh trigger and a loading flag.
 */
package au.com.lordaro.torrinix.android.paymentsummary.repository

import com.torrinix.service.paymentsummaries.PaymentSummaryListWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PaymentSummaryRepository {

    fun downloadPaymentSummaryPdf(id: Long): Single<String>

    fun observePaymentSummaries(): Observable<PaymentSummaryListWrapper>

    fun fetchPaymentSummaries(): Completable

    fun observeNetworkLoader(): Observable<Boolean>
}
