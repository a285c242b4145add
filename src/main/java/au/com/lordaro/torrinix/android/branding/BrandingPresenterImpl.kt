/*
 * Pushes the current user's branding to an attached view. Users without branding are filtered out,
 * and each remaining user is mapped to one branding value. That value is combined with the view's
 * UI-change stream, delivered on the UI scheduler and applied to the view, with errors logged
 * through analytics.
 */
package au.com.lordaro.torrinix.android.branding

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.util.logThrowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer

class BrandingPresenterImpl constructor(
    private val userUsercase: AuthRepository,
    private val mUiScheduler: Scheduler,
    private val mAnalytics: AnalyticsTracker
) : BrandingPresenter() {

    override fun attachView(view: BrandingView) {
        super.attachView(view)

        // Re-apply the user's branding whenever the view reports a UI change
        val disposable = Observable.combineLatest(
            userUsercase.watchCurrentUser()
                .filter(HasBrandingFilter)
                .map(ExtractBrandingFunction),
            view.watchUiChanges(),
            CombineBrandingFunction
        )
            .observeOn(mUiScheduler)
            .subscribe(BrandingUpdateConsumer(view), Consumer { logThrowable(it, "BrandingPresenterImpl", analytics = mAnalytics) })

        // The subscription is handed to the base presenter to be tracked. combineLatest emits
        // nothing until both the user stream and the UI-change stream have emitted at least once.
        trackDisposable(disposable)
    }
}
