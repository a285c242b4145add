/*
 * Describes a tax code identified by id.
 */
package au.com.lordaro.torrinix.android.expense.model

import java.io.Serializable

/**
 * Name and rate are mutable, so equality can change later.
 */
data class TaxCode(val id: String, var name: String? = null, var taxRate: Float = 0f) : Serializable
