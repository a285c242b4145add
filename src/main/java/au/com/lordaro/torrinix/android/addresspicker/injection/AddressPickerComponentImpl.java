/*
 * Fills an AddressPickerActivity's injectable fields from a shared AppComponent and a per-screen
 * AddressPresenterFactory module. A caller gets a Builder, sets both the module and the app
 * component, and calls build. The resulting injector's inject call puts the common activity
 * dependencies and the branding presenter into the activity, then asks AddressPresenterFactory2 to
 * create the presenter from the module. Every value pulled from the app component is null-checked,
 * so a null from any of its methods fails with a NullPointerException during injection instead of
 * leaving a field empty.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection;

import au.com.lordaro.torrinix.android.addresspicker.BaseAddressPickerPresenter;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.picker.view.activity.AddressPickerActivity;
import au.com.lordaro.torrinix.android.picker.view.activity.AddressPickerActivity_MembersInjector;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;

public final class AddressPickerComponentImpl implements AddressPickerActivityInjector {
    private final AddressPresenterFactory module;
    private final AppComponent appComponent;


    /**
     * Asks the module for a presenter on every call; nothing is cached here. The UI scheduler goes
     * first and the IO scheduler second. Both have type Scheduler, so swapping them would reverse
     * which one the presenter gets without any compile error.
     */
    private BaseAddressPickerPresenter providePresenter() {
        return AddressPresenterFactory2.provideAddressPresenter(module,
            dagger.internal.Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.addressSearchService(), "Cannot return null from a non-@Nullable component method"));
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The common activity fields are set before the screen-specific ones, and the presenter is
     * requested last. If an earlier app-component method returns null, the exception is thrown
     * before any presenter is created.
     */
    private AddressPickerActivity injectMembers(AddressPickerActivity instance) {
        CommonActivityMembersInjector.injectSessionStore(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.sessionUseCase(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAnalytics(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectNavigator(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAppConfig(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.transitionManager(), "Cannot return null from a non-@Nullable component method"));
        AddressPickerActivity_MembersInjector.injectBrandingPresenter(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.brandingPresenter(), "Cannot return null from a non-@Nullable component method"));
        AddressPickerActivity_MembersInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    @Override
    public void inject(AddressPickerActivity activity) {
        injectMembers(activity);
    }

    /**
     * Only reachable through Builder.build, which has already verified that both arguments are
     * non-null.
     */
    private AddressPickerComponentImpl(AddressPresenterFactory module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }


    public static final class Builder {
        private AddressPresenterFactory module;
        private AppComponent appComponent;

        private Builder() {
        }


        /**
         * Throws IllegalStateException if either setter was not called; neither dependency has a
         * default here.
         */
        public AddressPickerActivityInjector build() {
            dagger.internal.Preconditions.checkBuilderRequirement(module, AddressPresenterFactory.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AddressPickerComponentImpl(module, appComponent);
        }

        public Builder setModule(AddressPresenterFactory module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
