/*
 * Contract for attaching a PlaystoreRateAppDialogFragment as the presenter's view.
 */
package au.com.lordaro.torrinix.android.rating.di

import au.com.lordaro.torrinix.android.playstore.dialog.PlaystoreRateAppDialogFragment

interface RatingPresenterBinder {
    fun attachView(view: PlaystoreRateAppDialogFragment)
}
