/*
 * Shows one earning certificate as a list row. The row is labelled with its financial year range,
 * and taps go to whatever listener is current. The Item superclass is built from the certificate's
 * id and the row layout. onBindViewHolder fills in the label and the click handler. Equality and
 * hashing cover both the Item state and the certificate itself.
 */
package au.com.lordaro.torrinix.android.earningcertificate.view.item

import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import com.torrinix.service.earningcertificate.model.EarningCertificateDto

class EarningCertificateItem(val earningCertificateDto: EarningCertificateDto) : Item(earningCertificateDto.id, layoutId = R.layout.list_earning_certificate) {

    interface Listener {
        fun onClickEarningCertificate(position: Int, earningCertificateDto: EarningCertificateDto)
    }

    /**
     * Two items are equal only if the Item superclass agrees and their certificates are equal, so
     * a changed certificate with the same id still counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EarningCertificateItem) return false
        if (!super.equals(other)) return false
        if (earningCertificateDto != other.earningCertificateDto) return false
        return true
    }

    /**
     * Combines the same two parts as equals, keeping hashing consistent with it.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + earningCertificateDto.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        with(viewHolder.itemView) {
            // The label spans the year before to the year ending; for a financialYearEnding of
            // 2021 it reads "2020 - 2021".
            findViewById<TextView>(R.id.txt_value)!!.text = "${earningCertificateDto.financialYearEnding.minus(1)} - ${earningCertificateDto.financialYearEnding}"
            // The listener is looked up and the position read only when tapped, so a null or
            // non-Listener target makes the tap do nothing.
            setOnClickListener { (listener() as? Listener)?.onClickEarningCertificate(viewHolder.adapterPosition, earningCertificateDto) }
        }
    }
}
