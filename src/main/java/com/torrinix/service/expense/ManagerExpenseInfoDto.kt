/*
 * Groups location, tax code and expense category lists with a default location id.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName
import com.torrinix.service.timesheet.LocationDto

/**
 * Fields default to null; locationList uses the JSON key locations.
 */
data class ManagerExpenseInfoDto(
    @SerializedName("locations")
    val locationList: List<LocationDto>? = null,
    @SerializedName("taxCodes")
    val taxCodes: List<TaxCodeDto>? = null,
    @SerializedName("expenseCategories")
    val expenseCategories: List<ExpenseCategoryDto>? = null,
    @SerializedName("defaultLocationId")
    val defaultLocationId: Long? = null
)
