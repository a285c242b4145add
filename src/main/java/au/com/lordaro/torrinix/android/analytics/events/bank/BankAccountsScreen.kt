/*
 * Singleton screen view named "bank_accounts" for the bank accounts list.
 */
package au.com.lordaro.torrinix.android.analytics.events.bank

import au.com.lordaro.torrinix.android.analytics.ScreenView

object BankAccountsScreen : ScreenView("bank_accounts")
