/*
 * Maps a BankDetailsDto's accountType code to display text, and the JvmName sets the Java class
 * name that holds these extensions.
 */
@file:JvmName("BankDetailsDtoKt")

package com.torrinix.service.bankdetails

import com.torrinix.service.bankdetails.BankDetailsDto.Companion.ACCOUNT_TYPE_BPAY
import com.torrinix.service.bankdetails.BankDetailsDto.Companion.ACCOUNT_TYPE_CACHE_CHEQUE
import com.torrinix.service.bankdetails.BankDetailsDto.Companion.ACCOUNT_TYPE_ELECTRONIC
import com.torrinix.service.bankdetails.BankDetailsDto.Companion.ACCOUNT_TYPE_MANUAL_DEPOSIT

/**
 * Matching is exact and case-sensitive, so a null or unknown code such as "bpay" yields an empty
 * string.
 */
val BankDetailsDto.friendlyAccountType get() = when(accountType){
    ACCOUNT_TYPE_ELECTRONIC -> "Electronic Payment"
    ACCOUNT_TYPE_BPAY -> "BPAY"
    ACCOUNT_TYPE_MANUAL_DEPOSIT -> "Manual Payment"
    ACCOUNT_TYPE_CACHE_CHEQUE -> "Cash or Cheque"
    else -> ""
}
