/*
 * Ordinary ArrayList of LocationDto items, given its own class name.
 */
package com.torrinix.service.timesheet

class LocationListDto : ArrayList<LocationDto>()
