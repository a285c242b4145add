/*
 * Fetches one employee's dashboard as a Single and streams Boolean sync updates.
 */
package com.torrinix.service.dashboard

import io.reactivex.Observable
import io.reactivex.Single

interface DashboardService {

    fun getDashboard(employeeId: Long): Single<DashboardDto>
    fun watchDashboardNetworkSync(): Observable<Boolean>
}
