/*
 * Serializable bank account record whose allocation fields decide whether it is usable, plus the
 * string constants allowed in accountType and a source-only annotation that limits annotated
 * string values to them.
 */
package com.torrinix.service.bankdetails

import androidx.annotation.StringDef
import java.io.Serializable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class BankDetailsDto(
    var id: Long = 0,
    var bankName: String? = null,
    var accountName: String? = null,
    var bsb: String? = null,
    var branchName: String? = null,
    var branchCode: String? = null,
    var accountNumber: String? = null,
    var allocatedPercentage: Float? = null,
    var fixedAmount: Float? = null,
    var deleted: Boolean = false,
    var externalReferenceId: Long = 0,
    var source: String? = null,
    var allocateBalance: Boolean = false,
    var isEmployeeEditable: Boolean = false,
    var canBeDeleted: Boolean = false,
    var accountType: String? = null,
    ) : Serializable{
    /**
     * True when at least one allocation rule is set; for example allocateBalance false,
     * fixedAmount null and allocatedPercentage 0.0f still returns true, because only nullness is
     * checked, not the amount.
     */
    fun isValidBankDetails(): Boolean = allocateBalance || fixedAmount != null || allocatedPercentage != null

    companion object {


        /**
         * Electronic Payment
         */
        const val ACCOUNT_TYPE_ELECTRONIC = "Electronic"

        /**
         * BPAY
         */
        const val ACCOUNT_TYPE_BPAY = "Bpay"

        /**
         * Cash or Cheque
         */
        const val ACCOUNT_TYPE_CACHE_CHEQUE = "CashOrCheque"

        /**
         * Manual Payment
         */
        const val ACCOUNT_TYPE_MANUAL_DEPOSIT = "ManualDeposit"

    }
    /**
     * SOURCE retention keeps this check for lint only; the annotation is dropped at compile time
     * and has no runtime effect.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        ACCOUNT_TYPE_ELECTRONIC,
        ACCOUNT_TYPE_BPAY,
        ACCOUNT_TYPE_CACHE_CHEQUE,
        ACCOUNT_TYPE_MANUAL_DEPOSIT
    )
    annotation class AccountType
}
