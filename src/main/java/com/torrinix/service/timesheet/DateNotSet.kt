package com.torrinix.service.timesheet

import java.util.Date

// Copy of the given date, typed so that a date that is not set can be told apart
class DateNotSet(date: Date) : Date(date.time)
