/*
 * Exposes a Long id that ItemAdapter.indexOfItem uses to match rows.
 */
package au.com.lordaro.torrinix.android.adapter

interface Identifiable {
    val id: Long
}
