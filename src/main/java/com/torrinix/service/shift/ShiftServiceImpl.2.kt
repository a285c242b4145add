package com.torrinix.service.shift

import i.a.s

/**
 * Null shifts are dropped, so the returned list can be shorter than the received one.
 */
private fun s<ShiftList>.mapEnhanceDateShiftListData(employeeId: Long): s<ShiftList> =
        this.s { wrapper ->
            wrapper.copy(list = wrapper.list.mapNotNull { dto -> dto.enhanceData(employeeId) })
        }

private fun s<AcceptDeclineMultipleShiftResponseDto>.mapEnhanceAcceptDeclineShiftList(employeeId: Long): s<AcceptDeclineMultipleShiftResponseDto> =
        this.s { wrapper ->
            wrapper.copy(shifts = wrapper.shifts.mapNotNull { dto -> dto.enhanceData(employeeId) })
        }

/**
 * enhanceData returns null only for a null receiver, so the !! cannot fail on a non-null dto.
 */
private fun s<ShiftDto>.mapEnhanceShift(employeeId: Long): s<ShiftDto> =
        this.s { dto -> dto.enhanceData(employeeId)!! }

/**
 * Dropping nulls narrows the element type to non-null ShiftDto.
 */
private fun s<List<ShiftDto?>>.mapEnhanceShiftList(employeeId: Long): s<List<ShiftDto>> =
        this.s { wrapper -> wrapper.mapNotNull { dto -> dto.enhanceData(employeeId) } }

// Copies the shift, tagging its pending swap (if any) with the given employee id.
fun ShiftDto?.enhanceData(employeeId: Long) = this?.copy(pendingSwap = this.pendingSwap?.copy(employeeId = employeeId))
