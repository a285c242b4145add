/*
 * On attach, subscribes to three streams (feature flag, network-sync state and the stored list),
 * each registered through addDisposable and observed on the UI scheduler, and pushes their values
 * to the view. The flag's first value is cached in allowedToSet, which onClick reads to choose
 * between opening the editor and showing a warning. refresh starts a fetch whose data reaches the
 * view only through the list stream.
 */
package au.com.lordaro.torrinix.android.feature.presenter

import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.feature.view.UnavailabilityView
import au.com.lordaro.torrinix.android.unavailability.validation.UnavailabilityDateComparator
import au.com.lordaro.torrinix.android.unavailability.view.item.UnavailabilityItem
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityDataSource
import au.com.lordaro.torrinix.android.util.logThrowable
import io.reactivex.Scheduler

/**
 * The employee's own unavailabilities, sorted by their end. The list comes from the data source's
 * store, which every create, update and delete also writes, so the list follows the form's saves.
 * Adding and editing are open only while the business lets employees set unavailability.
 */
class UnavailabilityPresenter(
    private val unavailabilityDataSource: UnavailabilityDataSource,
    private val featureFlags: FeatureFlagStreams,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : BasePresenter<UnavailabilityView>() {

    /**
     * Starts false, so taps made before the flag stream first emits show the warning.
     */
    private var allowedToSet = false

    override fun attachView(view: UnavailabilityView) {
        super.attachView(view)
        watchFlag()
        watchNetworkSync()
        watchUnavailabilities()
    }

    private fun watchFlag() {
        addDisposable(featureFlags.observeFlagPair()
            .observeOn(uiScheduler)
            .subscribe({ flag ->
                allowedToSet = flag.first
                // Only the pair's first element is used; it controls both the add button and edit
                // access.
                view?.setVisibilityAddButton(flag.first)
            }, { logThrowable(it, "UnavailabilityPresenter", analytics = analytics) }))
    }

    private fun watchNetworkSync() {
        addDisposable(unavailabilityDataSource.watchUnavailabilitiesNetworkSync()
            .observeOn(uiScheduler)
            .subscribe({ view?.showSwipeRefresh(it) }, { logThrowable(it, "UnavailabilityPresenter", analytics = analytics) }))
    }

    private fun watchUnavailabilities() {
        addDisposable(unavailabilityDataSource.watchUnavailabilities()
            .map(UnavailabilityDateComparator().createSortFunction())
            .observeOn(uiScheduler)
            .subscribe({ list ->
                if (list.error != null) view?.showErrorState() else view?.hideErrorState()
                // Error and empty states are decided separately, so a list with an error and no
                // entries shows both.
                if (list.all.isEmpty()) view?.showSimpleEmptyState() else view?.hideEmptyState()
                // The list is sent even when it is empty, which replaces any earlier rows.
                view?.updateList(list.all.map { UnavailabilityItem(it) })
            }, {
                // A stream error ends this subscription, so after the snackbar the list stops
                // updating until the view attaches again.
                logThrowable(it, "UnavailabilityPresenter", analytics = analytics)
                view?.showSnackbar(it.toFriendlyMessage())
            }))
    }

    /**
     * A fetch writes the store, which the list watches.
     */
    fun refresh() {
        // Success is ignored; a failure only shows the error state, without logging or a snackbar.
        addDisposable(unavailabilityDataSource.getUnavailabilities()
            .observeOn(uiScheduler)
            .subscribe({}, { view?.showErrorState() }))
    }

    fun onAddClicked() {
        view?.openCreateNewUnavailibility()
    }

    fun onClick(item: Item, position: Int) {
        // Taps on any other item type are ignored.
        if (item !is UnavailabilityItem) return
        if (allowedToSet) {
            view?.openEditUnavailibilityScreen(item.unavailability.id)
        } else {
            // Shown when the flag is off or has not yet emitted.
            view?.showWarningDialog(R.string.unavailability_not_allowed)
        }
    }
}
