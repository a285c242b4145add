/*
 * Gives an ArrayList of WorkTypeDto its own class, so the element type survives at runtime.
 */
package com.torrinix.service.timesheet

import java.util.ArrayList

class WorkTypeListDto : ArrayList<WorkTypeDto>()
