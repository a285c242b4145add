/*
 * Injects a NavigationDrawerRolesFragment with a BaseUserSelectPresenter and the navigator from an
 * AppComponent. RolesPresenterFactory2 builds the presenter from the RolesPresenterFactory module,
 * the auth repository, the UI scheduler and analytics. Unlike the PIN and expense-search builders,
 * this builder has no default module, so build fails unless both setModule and
 * setApplicationComponent were called.
 */
package au.com.lordaro.torrinix.android.injection.user;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.pin.BaseUserSelectPresenter;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.user.view.fragment.NavigationDrawerRolesFragment;
import au.com.lordaro.torrinix.android.user.view.fragment.NavigationDrawerRolesFragment_MembersInjector;

public final class RolesActivityInjector implements RolesFragmentInjector {
    private final AppComponent applicationComponent;

    private final RolesPresenterFactory module;

    private RolesActivityInjector(RolesPresenterFactory module, AppComponent applicationComponent) {

        this.applicationComponent = applicationComponent;

        this.module = module;
    }

    public static RolesActivityInjectorBuilder builder() {
        return new RolesActivityInjectorBuilder();
    }

    /**
     * The presenter is built fresh on each call, and the navigator is null-checked before being
     * set; the same fragment instance is returned.
     */
    private NavigationDrawerRolesFragment injectRolesFragmentMembers(NavigationDrawerRolesFragment instance) {
        NavigationDrawerRolesFragment_MembersInjector.injectPresenter(instance, providePresenter());
        NavigationDrawerRolesFragment_MembersInjector.injectAppNavigator(instance,
                checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Passes the module as the factory, along with three null-checked component values, in the
     * order auth repository, UI scheduler, analytics.
     */
    private BaseUserSelectPresenter providePresenter() {
        return RolesPresenterFactory2.provideRolesPresenter(this.module,
                checkNotNull(applicationComponent.authRepository(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(applicationComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(applicationComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void injectRoles(NavigationDrawerRolesFragment fragment) {
        injectRolesFragmentMembers(fragment);
    }

    public static final class RolesActivityInjectorBuilder {
        private RolesPresenterFactory module;

        private AppComponent applicationComponent;

        private RolesActivityInjectorBuilder() {
        }

        public RolesActivityInjectorBuilder setApplicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Both values are required: a missing module throws an IllegalStateException naming
         * RolesPresenterFactory before the component is even checked.
         */
        public RolesFragmentInjector build() {
            checkBuilderRequirement(module, RolesPresenterFactory.class);
            checkBuilderRequirement(applicationComponent, AppComponent.class);
            return new RolesActivityInjector(module, applicationComponent);
        }

        /**
         * Sets the module instance.
         *
         * @param module instance of RolesPresenterFactory
         * @return returns same builder instance
         */
        public RolesActivityInjectorBuilder setModule(RolesPresenterFactory module) {
            // Required before build; null is rejected here with a NullPointerException.
            this.module = checkNotNull(module);
            return this;
        }
    }
}
