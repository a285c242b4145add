/*
 * Turns a fetched document list into adapter rows, one DocumentItem per document, in list order.
 */
package au.com.lordaro.torrinix.android.documentlist.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.document.view.item.DocumentItem
import com.torrinix.service.document.DocumentListWrapper

class DocumentItemMapper {
    fun toItems(documentListWrapper: DocumentListWrapper): ArrayList<Item> {
        // Builds a new mutable list on each call; an empty document list gives an empty row list.
        return ArrayList<Item>().apply {
            documentListWrapper.list.forEach { document ->
                add(DocumentItem(document))
            }
        }
    }
}
