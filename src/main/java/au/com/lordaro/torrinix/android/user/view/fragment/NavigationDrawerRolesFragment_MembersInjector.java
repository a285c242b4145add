/*
 * Fills a NavigationDrawerRolesFragment's presenter and appNavigator fields. The instance form
 * holds two providers and, on each injectMembers call, takes one value from each. The static
 * helpers write a single field directly and can be called without an instance.
 */
package au.com.lordaro.torrinix.android.user.view.fragment;

import au.com.lordaro.torrinix.android.pin.BaseUserSelectPresenter;
import au.com.lordaro.torrinix.android.navigation.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NavigationDrawerRolesFragment_MembersInjector
        implements MembersInjector<NavigationDrawerRolesFragment> {
    private final Provider<BaseUserSelectPresenter> presenterProvider;

    private final Provider<Navigator> appNavigatorProvider;

    /**
     * The providers are stored, not resolved. Values are fetched only when injectMembers runs, so
     * whether fragments share a presenter or navigator depends on the providers.
     */
    public NavigationDrawerRolesFragment_MembersInjector(
            Provider<BaseUserSelectPresenter> presenterProvider,
            Provider<Navigator> appNavigatorProvider) {
        this.presenterProvider = presenterProvider;
        this.appNavigatorProvider = appNavigatorProvider;
    }

    /**
     * Static factory equivalent to the constructor, giving callers the MembersInjector interface
     * type.
     */
    public static MembersInjector<NavigationDrawerRolesFragment> create(
            Provider<BaseUserSelectPresenter> presenterProvider,
            Provider<Navigator> appNavigatorProvider) {
        return new NavigationDrawerRolesFragment_MembersInjector(
                presenterProvider, appNavigatorProvider);
    }

    @Override
    public void injectMembers(NavigationDrawerRolesFragment instance) {
        // Calls get() on each provider once per injection, the presenter before the navigator. If
        // the presenter provider throws, appNavigator is not set.
        injectPresenter(instance, presenterProvider.get());
        injectAppNavigator(instance, appNavigatorProvider.get());
    }

    public static void injectPresenter(
            NavigationDrawerRolesFragment instance,
            BaseUserSelectPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAppNavigator(
            NavigationDrawerRolesFragment instance, Navigator appNavigator) {
        instance.appNavigator = appNavigator;
    }
}
