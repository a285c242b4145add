/*
 * Fills a summary title row. The count view in item_document_summary_title is bound in init, then
 * each setContent call writes the item's count and styles it with the warning count style.
 */
package au.com.lordaro.torrinix.android.document.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.document.view.item.DocumentSummaryTitleItem
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class DocumentSummaryTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<DocumentSummaryTitleItem>(inflater, R.layout.item_document_summary_title, parent) {

	@BindView(R.id.txtCount) lateinit var txtCount: TextView

	init {
		// Binding must run in init so that txtCount is set before setContent reads it, since
		// reading a lateinit field before binding throws.
		ButterKnife.bind(this, itemView)
	}

	override fun setContent(item: DocumentSummaryTitleItem, click: OnItemClick?) {
		txtCount.text = item.count.toString()
		ViewStyler.applyCountStyle(txtCount, Severity.WARNING)
	}

}
