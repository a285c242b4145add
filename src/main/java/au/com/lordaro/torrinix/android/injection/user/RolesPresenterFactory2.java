/*
 * Asks the given RolesPresenterFactory to create a BaseUserSelectPresenter from the auth
 * repository, UI scheduler and analytics. If the factory returns null, it throws a
 * NullPointerException with the message shown. The class is abstract, and RolesActivityInjector
 * uses only its static method.
 */
package au.com.lordaro.torrinix.android.injection.user;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.pin.BaseUserSelectPresenter;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * <p>
 * Provides the presenter created by <code>RolesPresenterFactory</code> to
 * <code>NavigationDrawerRolesFragment</code>.
 * </p>
 *
 * @see RolesActivityInjector for implementation.
 **/
public abstract class RolesPresenterFactory2 implements Factory<BaseUserSelectPresenter> {
    /**
     * The factory must be non-null, since createPresenter is called on it directly; the other
     * arguments are forwarded unchanged and in the same order.
     */
    public static BaseUserSelectPresenter provideRolesPresenter(
            RolesPresenterFactory factory, AuthRepository authRepository,
            Scheduler uiScheduler, AnalyticsTracker analytics) {
        return checkNotNull(
                factory.createPresenter(authRepository, uiScheduler, analytics),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
