/*
 * Declares region access: the current code, a stream of region changes and a currency formatter.
 */
package au.com.lordaro.torrinix.android.employee.data

import io.reactivex.Observable
import java.text.NumberFormat

interface RegionProvider {
    fun getRegionCode(): String
    fun watchRegion(): Observable<String>
    fun getCurrencyFormat(): NumberFormat
}
