/*
 * Injects EnterPinActivity and ChangePinActivity from an AppComponent and a PinPresenterFactory
 * module. Both activities receive the same four common fields, taken from the component in the
 * same order, and then a PinEntryPresenter. PinPresenterFactory2.providePinPresenter builds that
 * presenter from the module, the auth repository, the UI scheduler and analytics. The nested
 * builder requires the component and creates a default PinPresenterFactory when no module is set.
 * Every component value is null-checked, so a missing binding throws a NullPointerException during
 * injection.
 */
package au.com.lordaro.torrinix.android.injection.user;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.pin.PinEntryPresenter;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.user.view.activity.ChangePinActivity;
import au.com.lordaro.torrinix.android.user.view.activity.EnterPinActivity;
import au.com.lordaro.torrinix.android.user.view.activity.EnterPinActivity_MembersInjector;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;

public final class PinActivityInjector implements PinActivityInjector2 {
    /**
     * Supplies all injected values; build guarantees it is set.
     */
    private final AppComponent applicationComponent;

    /**
     * The factory that providePinPresenter asks for each new presenter; it is a builder default
     * unless setModule supplied one.
     */
    private final PinPresenterFactory module;

    private PinActivityInjector(PinPresenterFactory module, AppComponent applicationComponent) {

        this.applicationComponent = applicationComponent;

        this.module = module;
    }

    public static PinActivityInjectorBuilder builder() {
        return new PinActivityInjectorBuilder();
    }

    /**
     * Called once per injection and never cached, so each activity gets its own request to the
     * module's createPresenter. The three component values are null-checked before the call.
     */
    private PinEntryPresenter providePresenter() {
        return PinPresenterFactory2.providePinPresenter(this.module,
                checkNotNull(applicationComponent.authRepository(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(applicationComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(applicationComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Follows the same steps as the EnterPinActivity path; the presenter is set through
     * EnterPinActivity_MembersInjector, which therefore has to accept a ChangePinActivity.
     */
    private ChangePinActivity injectChangePinActivityMembers(ChangePinActivity instance) {
        CommonActivityMembersInjector.injectSessionStore(instance,
                checkNotNull(applicationComponent.sessionUseCase(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAnalytics(instance,
                checkNotNull(applicationComponent.analytics(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectNavigator(instance,
                checkNotNull(applicationComponent.authRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAppConfig(instance,
                checkNotNull(applicationComponent.transitionManager(),
                        "Cannot return null from a non-@Nullable component method"));
        EnterPinActivity_MembersInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    /**
     * Sets the common fields in the order session, analytics, navigator, config, then the
     * presenter, and returns the same instance.
     */
    private EnterPinActivity injectEnterPinActivityMembers(EnterPinActivity instance) {
        CommonActivityMembersInjector.injectSessionStore(instance,
                checkNotNull(applicationComponent.sessionUseCase(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAnalytics(instance,
                checkNotNull(applicationComponent.analytics(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectNavigator(instance,
                checkNotNull(applicationComponent.authRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAppConfig(instance,
                checkNotNull(applicationComponent.transitionManager(),
                        "Cannot return null from a non-@Nullable component method"));
        EnterPinActivity_MembersInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    /**
     * Public entry point for the enter-PIN screen; it discards the returned instance because the
     * activity is changed in place.
     */
    @Override
    public void injectEnterPin(EnterPinActivity activity) {
        injectEnterPinActivityMembers(activity);
    }

    /**
     * Public entry point for the change-PIN screen; it works the same way as injectEnterPin.
     */
    @Override
    public void injectChangePin(ChangePinActivity activity) {
        injectChangePinActivityMembers(activity);
    }

    public static final class PinActivityInjectorBuilder {
        private PinPresenterFactory module;

        private AppComponent applicationComponent;

        private PinActivityInjectorBuilder() {
        }

        public PinActivityInjectorBuilder setApplicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = checkNotNull(applicationComponent);
            return this;
        }

        /**
         * The module defaults to a new PinPresenterFactory when unset. If the component is
         * missing, checkBuilderRequirement throws an IllegalStateException naming AppComponent.
         * The return type is the interface, so callers see only the two inject methods.
         */
        public PinActivityInjector2 build() {
            if (module == null) {
                this.module = new PinPresenterFactory();
            }
            checkBuilderRequirement(applicationComponent, AppComponent.class);
            return new PinActivityInjector(module, applicationComponent);
        }

        /**
         * Sets the module instance.
         *
         * @param module instance of PinPresenterFactory
         * @return returns same builder instance
         */
        public PinActivityInjectorBuilder setModule(PinPresenterFactory module) {
            // Rejects null at once; the value set here replaces the default that build would
            // otherwise create.
            this.module = checkNotNull(module);
            return this;
        }
    }
}
