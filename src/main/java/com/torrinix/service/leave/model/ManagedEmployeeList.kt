/*
 * Holds a mutable list of managed employees, plus the time it was received and any load error.
 */
package com.torrinix.service.leave.model

import app.network.api.LoadResult

data class ManagedEmployeeList(
    val list: MutableList<ManagedEmployeeDto> = mutableListOf(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult() {
}
