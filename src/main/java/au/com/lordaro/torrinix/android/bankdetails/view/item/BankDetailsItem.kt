/*
 * Binds one bank account or payment destination into a list row. It shows the account name and
 * type, the identifier fields that fit the account type, and an allocation section that depends on
 * how the balance is split. The constructor carries display-ready values such as the formatted
 * amount, the BSB label and value, and the bank name, so binding only maps them onto views.
 * Tapping the row passes the position and DTO to the listener if it implements OnClickBankDetails.
 */
package au.com.lordaro.torrinix.android.bankdetails.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import com.torrinix.service.bankdetails.BankDetailsDto
import com.torrinix.service.bankdetails.friendlyAccountType

/**
 * The DTO's id becomes the row identity given to Item, and the layout is always list_bank_account.
 */
class BankDetailsItem(
    val bankDetails: BankDetailsDto,
    val isEntireBalance: Boolean,
    val amount: String?,
    val currency: String,
    val bsbLabel: String,
    val bsbValue: String?,
    val showBsb: Boolean,
    val bankName: String?,
    val showBankName: Boolean
) : Item(bankDetails.id, layoutId = R.layout.list_bank_account) {

    /**
     * Views are looked up on every bind. The info wrapper and the amount views get their
     * visibility set in every branch, so a recycled row does not keep the previous item's
     * visibility for them.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val bankAccountTitle = viewHolder.itemView.findViewById<TextView>(R.id.bank_account_title)
        val bankAccountInfoLayout = viewHolder.itemView.findViewById<View>(R.id.view_wrapper_acc_info)
        val bankAccountInfo1 = viewHolder.itemView.findViewById<TextView>(R.id.txt_acc_info_1)
        val bankAccountBsbLayout = viewHolder.itemView.findViewById<View>(R.id.layout_bsb)
        val bankAccountBsb = viewHolder.itemView.findViewById<TextView>(R.id.bank_account_bsb)
        val bankAccountInfo2 = viewHolder.itemView.findViewById<TextView>(R.id.txt_acc_info_2)
        val accountType = viewHolder.itemView.findViewById<TextView>(R.id.txt_account_type)
        val bankAccountAccountNumber = viewHolder.itemView.findViewById<TextView>(R.id.bank_account_account_number)
        val bankAccountAllocationTitle = viewHolder.itemView.findViewById<TextView>(R.id.bank_account_pay_into_type)
        val bankAccountAmountTitle = viewHolder.itemView.findViewById<TextView>(R.id.bank_account_amount_title)
        val bankAccountAmount = viewHolder.itemView.findViewById<TextView>(R.id.bank_account_amount)
        val bankAccountBankNameLayout = viewHolder.itemView.findViewById<View>(R.id.layout_bank_name)
        val txtBankName = viewHolder.itemView.findViewById<TextView>(R.id.txt_bank_name)

        // The divider and the amount layout always share one visibility, so they are toggled
        // together.
        val amountViewList = listOf(
            viewHolder.itemView.findViewById<View>(R.id.bank_account_amount_divider),
            viewHolder.itemView.findViewById<View>(R.id.bank_account_amount_layout)
        )

        val resources = viewHolder.itemView.context.resources

        accountType.text = bankDetails.friendlyAccountType

        bankAccountTitle.text = bankDetails.accountName

        // accountType is matched as an exact string, and any other value, including unknown ones,
        // gets the ordinary bank-account fields.
        when (bankDetails.accountType) {
            "CashOrCheque" -> {
                bankAccountInfoLayout.visibility = View.GONE
                bankAccountBankNameLayout.setVisibleOr(false)
            }
            "Bpay" -> {
                bankAccountInfo1.text = resources.getString(R.string.biller_code)
                // For Bpay, the BSB slot shows the biller code and the account-number slot shows
                // the customer reference, both taken from the DTO instead of bsbValue.
                bankAccountBsb.text = bankDetails.bsb
                bankAccountInfo2.text = resources.getString(R.string.customer_reference_number)
                bankAccountAccountNumber.text = bankDetails.accountNumber
                bankAccountInfoLayout.visibility = View.VISIBLE
                bankAccountBankNameLayout.setVisibleOr(false)
            }
            else -> {
                bankAccountInfo1.text = bsbLabel
                bankAccountBsb.text = bsbValue
                bankAccountInfo2.text = resources.getString(R.string.account_number)
                bankAccountAccountNumber.text = bankDetails.accountNumber
                bankAccountInfoLayout.visibility = View.VISIBLE
                bankAccountBankNameLayout.setVisibleOr(showBankName)
                // A null bankName clears the text instead of leaving the previous row's name.
                txtBankName.text = bankName ?: ""
            }
        }

        // This runs after the when and no branch touches the BSB row, so showBsb alone decides its
        // visibility for every account type.
        bankAccountBsbLayout.setVisibleOr(showBsb)

        // The branches are checked in order: allocateBalance wins even if fixedAmount or
        // allocatedPercentage is also set, and fixedAmount wins over a percentage.
        if (bankDetails.allocateBalance) {
            bankAccountAllocationTitle.setText(if (isEntireBalance) R.string.entire_balance else R.string.remaining_balance)

            amountViewList.forEach {
                it.visibility = View.GONE
            }
        } else if (bankDetails.fixedAmount != null) {
            // The currency is formatted into the fixed_amount string, while amount is shown
            // exactly as given.
            bankAccountAllocationTitle.text =
                bankAccountAllocationTitle.resources.getString(R.string.fixed_amount, currency)

            bankAccountAmountTitle.setText(R.string.amount)
            bankAccountAmount.text = amount

            amountViewList.forEach {
                it.visibility = View.VISIBLE
            }
        } else if (bankDetails.allocatedPercentage != null) {
            bankAccountAllocationTitle.setText(R.string.percentage_w_symbol)

            bankAccountAmountTitle.setText(R.string.percentage)
            bankAccountAmount.text = amount

            amountViewList.forEach {
                it.visibility = View.VISIBLE
            }
        } else {
            // Hide both in unknown case
            amountViewList.forEach {
                it.visibility = View.GONE
            }
        }

        // listener is called at click time, not bind time. The as? cast drops the click when the
        // result is null or does not implement OnClickBankDetails, and the position is the one
        // captured at bind.
        viewHolder.itemView.setOnClickListener {
            (listener() as? OnClickBankDetails)
                ?.onClickBankDetails(position, bankDetails)
        }
    }

    interface OnClickBankDetails {
        fun onClickBankDetails(position: Int, bankDetails: BankDetailsDto)
    }

    /**
     * Equality needs super.equals plus the DTO, balance flag, amount, currency, BSB label and
     * showBsb. hashCode combines the same fields with a 31 multiplier, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankDetailsItem) return false
        if (!super.equals(other)) return false

        if (bankDetails != other.bankDetails) return false
        if (isEntireBalance != other.isEntireBalance) return false
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        if (bsbLabel != other.bsbLabel) return false
        if (showBsb != other.showBsb) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + bankDetails.hashCode()
        result = 31 * result + isEntireBalance.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + currency.hashCode()
        result = 31 * result + bsbLabel.hashCode()
        result = 31 * result + showBsb.hashCode()
        return result
    }

}
