/*
 * Turns a fetched earning certificate wrapper into adapter items, one EarningCertificateItem per
 * certificate and in the same order.
 */
package au.com.lordaro.torrinix.android.earningcertificate.presenter2

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.earningcertificate.view.item.EarningCertificateItem
import com.torrinix.service.earningcertificate.model.EarningCertificateListWrapper

class EarningCertificateItemMapper {

    fun toItems(it: EarningCertificateListWrapper): ArrayList<Item> {
        val items = ArrayList<Item>()

        // An empty certificate list gives an empty, non-null item list.
        it.earningCertificateList.forEach {
            items.add(EarningCertificateItem(it))
        }

        return items
    }
}
