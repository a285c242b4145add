/*
 * Binds one BankDetailsItem into a bank-account list row. setContent chooses the account-info
 * labels from the account type, then shows either a balance-allocation label or a fixed amount or
 * percentage. It also sets a click handler that reports the position and DTO. Holders are reused
 * across rows, so every branch sets the visibility it needs instead of relying on an earlier
 * state.
 */
package au.com.lordaro.torrinix.android.bankdetails.view.item.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.bankdetails.view.item.BankDetailsItem
import au.com.lordaro.torrinix.android.util.ui.setVisible
import au.com.lordaro.torrinix.android.util.view.ViewActions
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import com.torrinix.service.bankdetails.BankDetailsDto
import com.torrinix.service.bankdetails.getFriendlyAccountType

class BankDetailsViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : ItemViewHolder<BankDetailsItem>(inflater, R.layout.list_bank_account, parent) {

    @BindView(R.id.title) lateinit var title: TextView
    @BindView(R.id.amount_title) lateinit var amountTitle: TextView
    @BindView(R.id.amount) lateinit var amount: TextView
    @BindView(R.id.pay_into_type) lateinit var payIntoType: TextView
    @BindView(R.id.txt_account_type) lateinit var txtAccountType: TextView
    @BindView(R.id.view_account_info) lateinit  var viewAccountInfo: View
    @BindView(R.id.txtAccountInfo1) lateinit var txtAccountInfo1: TextView
    @BindView(R.id.txtAccountInfo2) lateinit var txtAccountInfo2: TextView
    @BindView(R.id.txt_account_info_value1) lateinit var txtAccountInfoValue1: TextView
    @BindView(R.id.txt_account_info_value2) lateinit var txtAccountInfoValue2: TextView
    @BindView(R.id.layout_bsb) lateinit var layoutBsb: View
    /**
     * These three views are grouped so that a single ButterKnife.apply call can show or hide all
     * of them together.
     */
    @BindViews(R.id.amount_title, R.id.pay_into_type, R.id.amount) lateinit var amountViews: Array<View>

    init {
        // This call fills the lateinit view fields, so it must run before setContent touches any
        // of them.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: BankDetailsItem, onItemClicked: OnItemClick?) {
        val context = itemView.context
        val res = context.resources
        val bankDetailsItem = item.getItem()

        txtAccountType.text = bankDetailsItem.getFriendlyAccountType()
        title.text = bankDetailsItem.accountName

        // Matches the exact type string. Bpay reuses the bsb field as the biller code and
        // accountNumber as the customer reference number.
        when (bankDetailsItem.accountType) {
            "CashOrCheque" -> {
                // Cash or cheque has no account details to show, so the whole info block is
                // hidden.
                viewAccountInfo.visibility = View.GONE
            }
            "Bpay" -> {
                txtAccountInfo1.text = res.getString(R.string.biller_code)
                txtAccountInfoValue1.text = bankDetailsItem.bsb

                txtAccountInfo2.text = res.getString(R.string.customer_reference_number)
                txtAccountInfoValue2.text = bankDetailsItem.accountNumber

                viewAccountInfo.visibility = View.VISIBLE
            }
            else -> {
                txtAccountInfo1.text = item.getBsbLabel()
                txtAccountInfoValue1.text = bankDetailsItem.bsb

                txtAccountInfo2.text = res.getString(R.string.account_number)
                txtAccountInfoValue2.text = bankDetailsItem.accountNumber

                viewAccountInfo.visibility = View.VISIBLE
            }
        }

        // The BSB row's visibility depends only on the item, not on the account type chosen above.
        layoutBsb.setVisible(item.getShowBsb())

        // When allocateBalance is true it wins, and fixedAmount and allocatedPercentage are not
        // checked at all.
        if (bankDetailsItem.allocateBalance) {
            payIntoType.setText(if (item.isEntireBalance()) R.string.entire_balance else R.string.remaining_balance)

            ButterKnife.apply(amountViews, ViewActions.visibility(), View.GONE)
        } else {
            ButterKnife.apply(amountViews, ViewActions.visibility(), View.VISIBLE)

            // fixedAmount is checked first, so when both it and allocatedPercentage are set, the
            // fixed-amount labels are shown.
            if (bankDetailsItem.fixedAmount != null) {
                // The currency is passed into the fixed_amount string as its format argument.
                payIntoType.text = payIntoType.resources.getString(R.string.fixed_amount, item.getCurrency())
                amountTitle.setText(R.string.amount)
                amount.text = item.getAmount()
            } else if (bankDetailsItem.allocatedPercentage != null) {
                payIntoType.setText(R.string.percentage_w_symbol)
                amountTitle.setText(R.string.percentage)
                amount.text = item.getAmount()
            } else {
                ButterKnife.apply(amountViews, ViewActions.visibility(), View.GONE)
            }
        }

        // The listener is replaced on every bind, so a reused holder reports its current DTO.
        // adapterPosition is read when the click happens, not when the row is bound.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (onItemClicked as? OnClickBankDetails)?.onClickBankDetails(adapterPosition, bankDetailsItem)
            }
        })
    }

    /**
     * The generic OnItemClick is cast to this interface, so a listener that does not implement it
     * gets no callback.
     */
    interface OnClickBankDetails {
        fun onClickBankDetails(position: Int, dto: BankDetailsDto)
    }

}
