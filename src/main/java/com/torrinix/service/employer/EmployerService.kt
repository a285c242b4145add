/*
 * Contract for fetching employers and observing their network sync status.
 */
package com.torrinix.service.employer

import io.reactivex.Observable
import io.reactivex.Single

interface EmployerService {
    fun get(): Single<List<EmployerDto>>
    fun watchNetworkSync(): Observable<Boolean>
}
