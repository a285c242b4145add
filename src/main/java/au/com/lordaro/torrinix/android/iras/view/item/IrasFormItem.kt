/*
 * Shows one form as a link row titled with its form type, and forwards taps to the list listener
 * when that listener implements OnClickIrasForm.
 */
package au.com.lordaro.torrinix.android.iras.view.item

import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.binding.DividerEndTextItemBinding
import au.com.lordaro.torrinix.android.timesheet.view.item.LinkTextItem
import com.torrinix.service.employee.IrasFormDto

/**
 * The stable id hashes "IrasFormItem" plus the download URL to a 32-bit Int widened to Long, so
 * items with the same URL share an id, and distinct URLs can on rare occasions collide.
 */
class IrasFormItem(
    val form: IrasFormDto
) : LinkTextItem(
    form.formType,
    "IrasFormItem${form.downloadUrl}".hashCode().toLong()
) {
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        super.onBindViewHolder(viewHolder, position, listener)
        // listener() is called at click time, so the tap goes to whichever listener is current
        // then; listeners of any other type ignore the tap.
        DividerEndTextItemBinding.bind(viewHolder.itemView).root.setOnClickListener {
            (listener() as? OnClickIrasForm)?.onFormSelected(form)
        }
    }

    interface OnClickIrasForm {
        fun onFormSelected(form: IrasFormDto)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IrasFormItem) return false
        if (!super.equals(other)) return false
        return form == other.form
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + form.hashCode()
        return result
    }
}
