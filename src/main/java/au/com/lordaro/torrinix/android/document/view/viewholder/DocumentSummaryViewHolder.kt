/*
 * Fills one summary row from the item's count and a formatted string resource. Row taps go to the
 * click handler only when it implements OnClickDocumentSummary.
 */
package au.com.lordaro.torrinix.android.document.view.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.document.view.item.DocumentSummaryItem
import au.com.lordaro.torrinix.android.util.toShortClause
import au.com.lordaro.torrinix.android.util.toShortPluralDocument
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class DocumentSummaryViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<DocumentSummaryItem>(inflater, R.layout.item_document_summary, parent) {

	@BindView(R.id.txt) lateinit var txt: TextView

	init {
		ButterKnife.bind(this, itemView)
	}

	@SuppressLint("StringFormatMatches")
	override fun setContent(item: DocumentSummaryItem, click: OnItemClick?) {
		val context = itemView.context

		// The count fills three format arguments: as plain text, through toShortClause and through
		// toShortPluralDocument; the lint suppression above covers the format argument check on
		// this call.
		txt.text = context.resources.getString(R.string.document_pending_ackolowledgment, item.count.toString(), item.count.toShortClause(), item.count.toShortPluralDocument())

		// Because of the safe cast, a null handler or one lacking OnClickDocumentSummary makes the
		// tap do nothing.
		itemView.setOnClickListener { (click as? OnClickDocumentSummary)?.onClickDocumentSummary() }
	}

	interface OnClickDocumentSummary {
		fun onClickDocumentSummary()
	}
}
