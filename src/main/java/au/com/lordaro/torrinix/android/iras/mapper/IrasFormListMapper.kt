/*
 * Turns a wrapper of IRAS form DTOs into list rows. Forms are sorted by year, newest first, with
 * formType breaking ties. A SubHeaderItem goes in before each new period, and every form row shows
 * a divider except the last.
 */
package au.com.lordaro.torrinix.android.iras.mapper

import android.content.res.Resources
import app.date.clearTime
import app.datetime.DatePattern
import app.datetime.parseOrThrow
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.iras.view.item.IrasFormItem
import au.com.lordaro.torrinix.android.view.recycleview.SubHeaderItem
import com.torrinix.service.employee.IrasFormDto
import com.torrinix.service.iras.FormIrasListWrapper
import java.io.Serializable

class IrasFormListMapper(resources: Resources) {

    /**
     * For periods 2022/B, 2021/A, 2022/A the rows are: header(0,"2022"), 2022/A, 2022/B,
     * header(2,"2021"), 2021/A. The header index is the sorted position of the group's first form.
     * An empty list gives no rows.
     */
    fun mapToItems(data: IrasFormListData): List<Item> {
        var lastHeader: String? = null
        val items = mutableListOf<Item>()

        // Newest period first, then by form type
        data.list2.list
            .sortedWith(
                FormTypeComparator(
                    PeriodComparator()
                )
            )
            .forEachIndexed { index, formDto ->
                if (lastHeader != formDto.period) {
                    lastHeader = formDto.period
                    items.lastOrNull()?.apply { if (this is IrasFormItem) isShowDivider = true }
                    items.add(SubHeaderItem(index, formDto.period))
                }

                items.add(
                    IrasFormItem(formDto)
                        .apply {
                            isShowDivider = true
                        }
                )
            }

        // Without the safe call, this is null on an empty list, and the is-check then simply
        // fails.
        items.lastOrNull().apply { if (this is IrasFormItem) isShowDivider = false }

        return items
    }

    class PeriodComparator : Comparator<IrasFormDto> {
        override fun compare(o1: IrasFormDto, o2: IrasFormDto): Int {
            // The operands are swapped (o2 first) so later years sort before earlier ones.
            val f = o2.period.parseOrThrow(DatePattern.YYYY).clearTime()
            val s = o1.period.parseOrThrow(DatePattern.YYYY).clearTime()

            return compareValues(f, s)
        }
    }

    /**
     * Applies the delegate first and compares formType only when the delegate reports a tie.
     */
    class FormTypeComparator(private val delegate: Comparator<IrasFormDto>) : Comparator<IrasFormDto> {
        override fun compare(o1: IrasFormDto, o2: IrasFormDto): Int {
            val compare = delegate.compare(o1, o2)

            return if (compare == 0) compareValues(o1.formType, o2.formType)
            else compare
        }
    }

    data class IrasFormListData(
        val list2: FormIrasListWrapper = FormIrasListWrapper()
    ) : Serializable
}
