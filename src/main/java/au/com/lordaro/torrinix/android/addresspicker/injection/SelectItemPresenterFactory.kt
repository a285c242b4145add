/*
 * Builds a SelectItemPresenter and returns it as DatePickerPresenter, so callers see only that
 * type. The selection setup captured at construction is combined with the schedulers, analytics
 * tracker and a Context given at call time. Every constructor value is passed by name to the
 * matching presenter parameter.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection

import android.content.Context
import au.com.lordaro.torrinix.android.addresspicker.DatePickerPresenter
import au.com.lordaro.torrinix.android.addresspicker.SelectItemPresenter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import com.torrinix.service.leave.model.DateSearchFilter
import io.reactivex.Scheduler

/**
 * Captures the selection setup: the items, the title and empty-state resources, the multi-select
 * and search flags, and a dateFilter that may be null.
 */
class SelectItemPresenterFactory(
        private val items: ArrayList<SelectItem>,
        private val titleRes: Int,
        private val emptyMessageRes: Int,
        private val emptyIconRes: Int,
        private val multiSelect: Boolean,
        private val searchEnabled: Boolean,
        private val dateFilter: DateSearchFilter?) {
    /**
     * Each call makes a new presenter. The Context contributes only its resources, and dateFilter
     * is handed over as is, including when it is null.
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
                titleRes = titleRes,
                emptyMessageRes = emptyMessageRes,
                emptyIconRes = emptyIconRes,
                multiSelect = multiSelect,
                searchEnabled = searchEnabled,
                resources = context.resources,
                dateFilter = dateFilter)
    }

}
