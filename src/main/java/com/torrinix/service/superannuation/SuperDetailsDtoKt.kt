/*
 * True if allocateBalance holds or either fixedAmount or allocatedPercentage is non-null.
 */
@file:JvmName("SuperDetailsDtoKt")

package com.torrinix.service.superannuation

fun SuperDetailsDto.isValidSuperDetails(): Boolean {
    return this.allocateBalance
            || fixedAmount != null
            || allocatedPercentage != null
}
