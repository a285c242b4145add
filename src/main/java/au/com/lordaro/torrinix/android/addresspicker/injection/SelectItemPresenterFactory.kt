package au.com.lordaro.torrinix.android.addresspicker.injection

import android.content.Context
import au.com.lordaro.torrinix.android.addresspicker.DatePickerPresenter
import au.com.lordaro.torrinix.android.addresspicker.SelectItemPresenter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import com.torrinix.service.leave.model.DateSearchFilter
import io.reactivex.Scheduler

/**
 * Captures the selection setup: the items, the initial position, the min and max selectable
 * counts, the multi-select and search flags, and a dateFilter that may be null.
 */
class SelectItemPresenterFactory(
        private val items: ArrayList<SelectItem>,
        private val selectedPosition: Int,
        private val minSelectable: Int,
        private val maxSelectable: Int,
        private val multiSelect: Boolean,
        private val showSearch: Boolean,
        private val dateFilter: DateSearchFilter?) {
    /**
     * The SelectItemPresenter is returned as a DatePickerPresenter. Only context.resources is
     * passed on, never the Context itself.
     */
    fun createPresenter(
            uiScheduler: Scheduler,
            ioScheduler: Scheduler,
            analytics: AnalyticsTracker,
            context: Context
    ): DatePickerPresenter {
        return SelectItemPresenter(
                uiScheduler,
                ioScheduler,
                analytics,
                items = items,
                selectedPosition = selectedPosition,
                minSelectable = minSelectable,
                maxSelectable = maxSelectable,
                multiSelect = multiSelect,
                showSearch = showSearch,
                resources = context.resources,
                dateFilter = dateFilter)
    }

}
