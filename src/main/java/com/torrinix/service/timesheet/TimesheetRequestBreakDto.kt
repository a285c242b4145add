/*
 * Copies a break's start and end strings into request form.
 */
package com.torrinix.service.timesheet

class TimesheetRequestBreakDto {
    var start: String?
    var end: String?

    constructor(aBreak: TimesheetBreakDto) {
        start = aBreak.start
        end = aBreak.end
    }

}
