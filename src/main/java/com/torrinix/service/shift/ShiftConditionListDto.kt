/*
 * A named, non-generic mutable list of shift conditions that starts empty.
 */
package com.torrinix.service.shift

import java.util.ArrayList

class ShiftConditionListDto : ArrayList<ShiftConditionDto>()
