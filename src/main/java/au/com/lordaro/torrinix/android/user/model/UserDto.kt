/*
 * Holds an optional employer and an optional manager, both null by default.
 */
package au.com.lordaro.torrinix.android.user.model

import com.torrinix.service.employer.EmployerDto
import com.torrinix.service.manager.ManagerDto

data class UserDto(val employer: EmployerDto? = null, val manager: ManagerDto? = null)
