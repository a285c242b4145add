package au.com.lordaro.torrinix.android.injection.user;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.pin.PinEntryPresenter;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * <p>
 * Provides the presenter created by <code>PinPresenterFactory</code> to the
 * <code>EnterPinActivity</code> and <code>ChangePinActivity</code> activities.
 * </p>
 *
 * @see PinPresenterFactory for Presenter Dependencies
 * @see PinActivityInjector for implementation.
 **/
public abstract class PinPresenterFactory2 implements Factory<PinEntryPresenter> {
    /**
     * Delegates to pinPresenterFactory with the other arguments in their given order. A null
     * result throws NullPointerException with the message below instead of being returned.
     */
    public static PinEntryPresenter providePinPresenter(
            PinPresenterFactory pinPresenterFactory, AuthRepository authRepository,
            Scheduler uiScheduler, AnalyticsTracker analyticsTracker) {
        return checkNotNull(pinPresenterFactory.createPresenter(authRepository, uiScheduler, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
