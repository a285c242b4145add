/*
 * Maps the manager's endOfWeek text to a java.util.Calendar day constant, matching day names
 * without regard to case.
 */
@file:JvmName("ManagerDtoKt")

package com.torrinix.service.manager

import java.util.Calendar

fun ManagerDto.getEndOfWeek(): Int {
    // For example, "Monday" gives Calendar.MONDAY, and any unrecognised text falls back to Sunday.
    return when(endOfWeek.toLowerCase()){
        "sunday" -> Calendar.SUNDAY
        "monday" -> Calendar.MONDAY
        "tuesday" -> Calendar.TUESDAY
        "wednesday" -> Calendar.WEDNESDAY
        "thursday" -> Calendar.THURSDAY
        "friday" -> Calendar.FRIDAY
        "saturday" -> Calendar.SATURDAY
        else -> Calendar.SUNDAY
    }
}
