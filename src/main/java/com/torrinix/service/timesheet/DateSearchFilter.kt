/*
 * Serializable pair of dates bounding a search, from dateFrom to dateTo.
 */
package com.torrinix.service.timesheet

import java.io.Serializable
import java.util.Date

data class DateSearchFilter(val dateFrom: Date, val dateTo: Date) : Serializable
