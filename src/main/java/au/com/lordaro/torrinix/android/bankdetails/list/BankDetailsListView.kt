/*
 * View contract for the bank details list, adding nothing to ListView.
 */
package au.com.lordaro.torrinix.android.bankdetails.list

import au.com.lordaro.torrinix.android.core.util.ListView

interface BankDetailsListView : ListView
