/*
 * Optional start and termination dates, Serializable so they can travel as one object.
 */
package au.com.lordaro.torrinix.android

import java.io.Serializable
import java.util.Date

data class EmployeeStartAndEndDetails(val startDate: Date? = null,
                                      val terminationDate: Date? = null) : Serializable
