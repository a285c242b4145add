/*
 * Declares the single call that fetches managers as a reactive Single.
 */
package com.torrinix.service.manager

import io.reactivex.Single

interface ManagerService {
    fun get(): Single<List<ManagerDto>>
}
