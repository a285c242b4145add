/*
 * An abstract presenter for the earning-certificate list that joins BasePresenter's view handling
 * with the generic item-action and certificate-item callbacks. Every ItemActionListener callback
 * is a no-op here, so subclasses only supply refresh and the certificate click handling.
 */
package au.com.lordaro.torrinix.android.earningcertificate.presenter

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.earningcertificate.presenter2.EarningCertificateView
import au.com.lordaro.torrinix.android.earningcertificate.view.item.EarningCertificateItem

abstract class BaseEarningCertificateListPresenter : BasePresenter<EarningCertificateView>(),
        ItemActionListener,
        EarningCertificateItem.Listener {

    /**
     * Subclasses decide how a reload works; the implementation below starts
     * fetchEarningCertificates on the repository.
     */
    abstract fun refresh()

    override fun onClick(baseItem: Item, position: Int) {
        // no op
    }

    override fun onClickLeft(baseItem: Item, position: Int) {
        // no op
    }

    override fun onClickRight(baseItem: Item, position: Int) {
        // no op
    }

    override fun onToggled(baseItem: Item, toggled: Boolean, position: Int) {
        // no op
    }

    override fun onTextChanged(baseItem: Item, string: String, position: Int) {
        // no op
    }

    override fun onClickLeftOption(baseItem: Item, position: Int) {
        // no op
    }

    override fun onClickRightOption(baseItem: Item, position: Int) {
        // no op
    }
}
