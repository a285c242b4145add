/*
 * Carries a list of tax codes as a LoadResult.
 */
package au.com.lordaro.torrinix.android.expense.model

import app.network.api.LoadResult

/**
 * Defaults give an empty list, zero receive time, no error.
 */
data class TaxCodeList(var list: List<TaxCode> = ArrayList(),
                       override var timeMsReceived: Long = 0L,
                       override var error: Throwable? = null) : LoadResult()
