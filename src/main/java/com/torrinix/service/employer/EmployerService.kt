package com.torrinix.service.employer

import i.a.o
import i.a.s

/**
 * Employer list lookup, plus a Boolean stream of sync status.
 */
interface EmployerService {
    fun get(): s<List<EmployerDto>>
    fun watchNetworkSync(): o<Boolean>
}
