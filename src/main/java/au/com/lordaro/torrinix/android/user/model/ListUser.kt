/*
 * Load result holding employer and manager lists; defaults are empty mutable lists, a zero receive
 * time and no error.
 */
package au.com.lordaro.torrinix.android.user.model

import app.network.api.LoadResult
import com.torrinix.service.employer.EmployerDto
import com.torrinix.service.manager.ManagerDto

data class ListUser(
    var listEmployer: MutableList<EmployerDto> = mutableListOf(),
    var listManager: MutableList<ManagerDto> = mutableListOf(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
