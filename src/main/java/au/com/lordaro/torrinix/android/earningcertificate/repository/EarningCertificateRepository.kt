/*
 * Data contract for earning certificates: saving one as a PDF yields a string, the list and a sync
 * flag are streams, and fetching only signals completion.
 */
package au.com.lordaro.torrinix.android.earningcertificate.repository

import com.torrinix.service.earningcertificate.model.EarningCertificateListWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface EarningCertificateRepository {
    fun savePdf(id: Long): Single<String>
    fun observeEarningCertificateList(): Observable<EarningCertificateListWrapper>
    fun fetchEarningCertificates(): Completable
    fun observeSyncStatus(): Observable<Boolean>
}
