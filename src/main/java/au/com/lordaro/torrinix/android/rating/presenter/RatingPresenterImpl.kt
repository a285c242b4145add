/*
 * Handles the rate-app dialog's buttons, and every action closes the view. Dismiss, remind-later
 * and rate each log a PlaystorePopupEvent naming the action, and the latter two also record the
 * choice in PlaystoreRepository. View calls are null-checked, so they do nothing while no view is
 * attached.
 */
package au.com.lordaro.torrinix.android.rating.presenter

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.playstore.PlaystorePopupEvent
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository

class RatingPresenterImpl(private val playstoreRepository: PlaystoreRepository,
                          private val analytics: AnalyticsTracker) : RatingPresenter() {

    override fun dismiss() {
        analytics.trackEvent(PlaystorePopupEvent(PlaystorePopupEvent.PlaystoreMethod.DISMISS))
        view?.close()
    }

    override fun remindLater() {
        analytics.trackEvent(PlaystorePopupEvent(PlaystorePopupEvent.PlaystoreMethod.LATER))
        playstoreRepository.remindLater()
        view?.close()
    }

    override fun rateApp() {
        analytics.trackEvent(PlaystorePopupEvent(PlaystorePopupEvent.PlaystoreMethod.RATE))
        playstoreRepository.markAsRated()
        view?.close()
        view?.openMarketPage("com.example.app")

    }

    /**
     * Unlike the other actions, cancel logs no analytics event and leaves the repository
     * untouched.
     */
    override fun cancel() {
        view?.close()
    }

}
