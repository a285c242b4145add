/*
 * Binds one super fund row. The presenter supplies the fund, whether it is the only fund, and the
 * amount and currency text. onBindViewHolder fills in the title, product code and member number.
 * It then picks the pay-into text and shows or hides the amount area by the fund's allocation
 * kind.
 */
package au.com.lordaro.torrinix.android.superfunds.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import com.torrinix.service.superannuation.SuperDetailsDto

/**
 * One super fund row (the rows SuperDetailsViewHolder binds): the fund, its product code, the
 * member number and what is paid into it. The amount and currency arrive already formatted.
 */
class SuperDetailsItem(
    val item: SuperDetailsDto,
    val isEntireBalance: Boolean,
    private val formattedAmount: String?,
    private val currency: String
) : Item(item.id, layoutId = R.layout.list_super_account) {

    fun getCurrency() = currency

    fun getFormattedAmount() = formattedAmount

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView
        val payIntoType = view.findViewById<TextView>(R.id.super_account_pay_into_type)
        val amountTitle = view.findViewById<TextView>(R.id.super_account_amount_title)
        val amount = view.findViewById<TextView>(R.id.super_account_amount)
        val amountViews = listOf(view.findViewById<View>(R.id.super_account_amount_divider), view.findViewById<View>(R.id.super_account_amount_layout))
        // superProduct is asserted non-null, so binding a fund without one throws
        // NullPointerException.
        val superProduct = item.superProduct!!

        view.findViewById<TextView>(R.id.super_account_title).text = superProduct.displayName
        view.findViewById<TextView>(R.id.super_account_product_code).text = superProduct.productCode
        view.findViewById<TextView>(R.id.super_account_member_number).text = item.memberNumber

        // Balance allocations show entire or remaining balance text and no amount; a fixed amount
        // takes precedence over a percentage.
        var showAmount = true
        // allocateBalance is checked before fixedAmount, so a balance fund shows no amount even if
        // a fixed amount is also set. Example: with allocateBalance true and a single fund, the
        // row shows the entire balance text; with two funds, it shows the remaining balance text.
        when {
            item.allocateBalance -> {
                payIntoType.setText(if (isEntireBalance) R.string.entire_balance else R.string.remaining_balance)
                showAmount = false
            }
            item.fixedAmount != null -> {
                // The currency symbol is formatted into the label, so the row names its currency
                // beside the amount.
                payIntoType.text = view.resources.getString(R.string.fixed_amount, currency)
                amountTitle.setText(R.string.amount)
                amount.text = formattedAmount
            }
            item.allocatedPercentage != null -> {
                payIntoType.setText(R.string.percentage_w_symbol)
                amountTitle.setText(R.string.percentage)
                amount.text = formattedAmount
            }
            else -> showAmount = false
        }
        // Visibility is set on every bind, both ways, because view holders are reused. A holder
        // hidden for a balance fund must be shown again when it binds a fixed amount.
        amountViews.forEach { it.visibility = if (showAmount) View.VISIBLE else View.GONE }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is SuperDetailsItem && super.equals(other) && item == other.item &&
            isEntireBalance == other.isEntireBalance && formattedAmount == other.formattedAmount && currency == other.currency

    /**
     * Uses only some of the fields that equals compares, which still gives equal items equal
     * hashes. Items that differ only in currency or isEntireBalance are unequal but hash the same.
     */
    override fun hashCode(): Int = 31 * (31 * super.hashCode() + item.hashCode()) + (formattedAmount?.hashCode() ?: 0)
}
