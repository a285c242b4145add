/*
 * Ordinary ArrayList of ClassificationDto items, given its own class name.
 */
package com.torrinix.service.timesheet

class ClassificationListDto : ArrayList<ClassificationDto>()
