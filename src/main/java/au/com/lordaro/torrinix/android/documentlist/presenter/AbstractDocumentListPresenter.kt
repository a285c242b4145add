/*
 * Defines the base presenter for the document list. It ties BasePresenter to DocumentListView and
 * takes document clicks through DocumentItem.OnClickDocument and generic row callbacks through
 * ItemActionListener. Subclasses must supply fetchDocuments, while every ItemActionListener
 * callback gets an empty body here, so those events are ignored unless a subclass overrides them.
 */
package au.com.lordaro.torrinix.android.documentlist.presenter

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.documentlist.view.DocumentListView
import au.com.lordaro.torrinix.android.document.view.item.DocumentItem

abstract class AbstractDocumentListPresenter : BasePresenter<DocumentListView>(),
        DocumentItem.OnClickDocument, ItemActionListener {

    /**
     * In DocumentListPresenter this only asks the repository to refresh; it does not deliver the
     * list itself.
     */
    abstract fun fetchDocuments()


    override fun onClickLeft(baseItem: Item, position: Int) {
    }

    override fun onClickLeftOption(baseItem: Item, position: Int) {
    }

    override fun onClickRight(baseItem: Item, position: Int) {
    }

    override fun onClickRightOption(baseItem: Item, position: Int) {
    }

    override fun onClick(item: Item, position: Int) {
    }

    override fun onTextChanged(baseItem: Item, text: String, position: Int) {
    }

    override fun onToggled(item: Item, isChecked: Boolean, position: Int) {
    }
}
