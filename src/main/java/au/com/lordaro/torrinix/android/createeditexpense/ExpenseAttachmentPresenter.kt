/*
 * Declares the presenter contract for the create and edit expense screen, which drives an
 * ExpenseEditView and also receives item actions and new attachment selections. Subclasses supply
 * expense creation and saving as Singles, plus line item, attachment, submit, cancel and refresh
 * handling. The few open hooks have empty bodies, so a subclass overrides them only when it needs
 * them. State shared with subclasses is a default validator held in mapper and a BehaviorSubject
 * of item builder data.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import android.widget.ImageView

import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.view.item.NewAttachmentItem
import au.com.lordaro.torrinix.android.expense.items.ExpenseEditView
import au.com.lordaro.torrinix.android.expense.items.ExpenseItemBuilder
import au.com.lordaro.torrinix.android.di.factories.CreateEditExpenseValidator
import au.com.lordaro.torrinix.android.di.factories.DefaultCreateEditExpenseValidator

import com.torrinix.service.expense.LineItemDto

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

abstract class ExpenseAttachmentPresenter : BasePresenter<ExpenseEditView>(),
        ItemActionListener, NewAttachmentItem.OnNewAttachementSelected {

    abstract fun createExpense(): Single<CreateEditExpense>

    abstract fun onLineItemSelected(lineItem: LineItemDto)

    abstract fun onAddClicked()

    abstract fun onSubmit(amount: String)

    open fun onReasonSelected(withReason: String) {}

    abstract fun onNewAttachmentRemoved(filePath: String)

    abstract fun onLineItemEdit(lineItem: LineItemDto)

    abstract fun onCancel()

    abstract fun onAttachmentAdded(amount: Long, imagePathFile: String, merchant: String)

    /**
     * imageView defaults to null, so a caller can pass only the file path by name.
     */
    abstract fun openAttachment(imageView: ImageView? = null, imagePathFile: String)

    abstract fun onAttachmentRemoved(position: Long)

    abstract fun onAttachmentSelected(imagePathFile: String)

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop2() {}

    abstract fun onRefresh()

    abstract fun saveExpense(expense: CreateEditExpense): Single<Boolean>

    val mapper: CreateEditExpenseValidator = DefaultCreateEditExpenseValidator()

    protected abstract fun getPageSize(): Int

    /**
     * Created with no default, so subscribers get nothing until the first onNext; after that, each
     * new subscriber gets the latest value at once.
     */
    val data = BehaviorSubject.create<ExpenseItemBuilder.Data>()
}
