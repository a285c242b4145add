/*
 * Binds one superannuation account row: product name, product code, member number, and how
 * payments go into the account. Accounts that allocate a balance show entire- or remaining-balance
 * text and hide the amount views. Other accounts show either a fixed amount or a percentage
 * through the item's formatted amount, and hide the amount views again if neither is set. Taps are
 * forwarded with the adapter position only when the listener implements OnClickSuperDetails.
 */
package au.com.lordaro.torrinix.android.superfunds.view.item.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.superfunds.view.item.SuperDetailsItem
import au.com.lordaro.torrinix.android.util.ViewActions
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import com.torrinix.service.superannuation.SuperDetailsDto

class SuperDetailsViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<SuperDetailsItem>(inflater, R.layout.list_super_account, parent) {

    @BindView(R.id.super_account_title) lateinit var title: TextView

    @BindView(R.id.super_account_product_code) lateinit var productCode: TextView

    @BindView(R.id.super_account_member_number) lateinit var memberNumber: TextView

    @BindView(R.id.super_account_pay_into_type) lateinit var payIntoType: TextView

    @BindView(R.id.super_account_amount) lateinit var amount: TextView

    @BindView(R.id.super_account_amount_title) lateinit var amountTitle: TextView

    /**
     * The divider and the amount layout are bound as one array, so a single visibility call
     * toggles both.
     */
    @BindViews(R.id.super_account_amount_divider, R.id.super_account_amount_layout)
    lateinit var amountViews: Array<View>

    init {
        // Binding has to finish before setContent reads any of the fields.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: SuperDetailsItem, onItemClicked: OnItemClick?) {
        val superDetails = item.item
        // The product must be present; the !! makes a missing one throw NullPointerException
        // during binding.
        val superProduct = superDetails.superProduct!!

        title.setText(superProduct.displayName)

        productCode.setText(superProduct.productCode)

        memberNumber.setText(superDetails.memberNumber)

        if (superDetails.allocateBalance) {
            // The item's isEntireBalance flag decides which of the two labels to show.
            val resId = if (item.isEntireBalance) R.string.entire_balance else R.string.remaining_balance
            payIntoType.setText(resId)
            ButterKnife.apply(amountViews, ViewActions.ButterKnifeActions.visibilitySetter(), View.GONE)
        } else {
            // Made visible again because a recycled row may have hidden them.
            ButterKnife.apply(amountViews, ViewActions.ButterKnifeActions.visibilitySetter(), View.VISIBLE)
            val fixedAmount = superDetails.fixedAmount
            val allocatedPercentage = superDetails.allocatedPercentage
            // The fixed amount is checked first, so it wins if both values are set; the item's
            // currency is inserted into the label.
            if (fixedAmount != null) {
                payIntoType.setText(payIntoType.resources.getString(R.string.fixed_amount, item.getCurrency()))
                amountTitle.setText(R.string.amount)
                amount.setText(item.getFormattedAmount())
            } else if (allocatedPercentage != null) {
                payIntoType.setText(R.string.percentage_w_symbol)
                amountTitle.setText(R.string.percentage)
                amount.setText(item.getFormattedAmount())
            } else {
                // With neither value present, the views shown just above are hidden again.
                ButterKnife.apply(amountViews, ViewActions.ButterKnifeActions.visibilitySetter(), View.GONE)
            }
        }

        itemView.setOnClickListener({
            // The safe cast makes a tap do nothing when the listener is null or of another type.
            val click = onItemClicked as? OnClickSuperDetails
            click?.onClickSuperDetails(adapterPosition, superDetails)
        }
        )

    }

    interface OnClickSuperDetails {
        fun onClickSuperDetails(position: Int, details: SuperDetailsDto)
    }
}
