/*
 * Injects an AddressPickerUkActivity using a PostcodePresenterFactory module and the app-wide
 * AppComponent. The Builder must receive both before build. Inject then sets the session,
 * analytics, navigator, app-config and branding fields from AppComponent. Last, it sets a
 * BaseSelectItemPresenter made by AddressPickerUkPresenterFactory from the module, the two
 * schedulers, analytics and the address search service. Each AppComponent lookup is wrapped in a
 * null check, so a null binding surfaces as a NullPointerException while injecting.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection;

import au.com.lordaro.torrinix.android.addresspicker.BaseSelectItemPresenter;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.picker.view.activity.AddressPickerUkActivity;
import au.com.lordaro.torrinix.android.picker.view.activity.AddressPickerUkActivity_MembersInjector;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;

public final class AddressPickerUkComponentImpl implements AddressPickerUkActivityInjector {
    private final PostcodePresenterFactory module;
    private final AppComponent appComponent;


    /**
     * No caching: each injection asks the module for a presenter again. The argument order is UI
     * scheduler, IO scheduler, analytics, then address search service, matching the parameter
     * order of provideAddressPickerUkPresenter.
     */
    private BaseSelectItemPresenter providePresenter() {
        return AddressPickerUkPresenterFactory.provideAddressPickerUkPresenter(module,
            dagger.internal.Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.addressSearchService(), "Cannot return null from a non-@Nullable component method"));
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Analytics is fetched from AppComponent twice per injection: once for the common field and
     * once inside providePresenter. Both receive whatever analytics() returns at that moment.
     */
    private AddressPickerUkActivity injectMembers(AddressPickerUkActivity instance) {
        CommonActivityMembersInjector.injectSessionStore(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.sessionUseCase(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAnalytics(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectNavigator(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAppConfig(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.transitionManager(), "Cannot return null from a non-@Nullable component method"));
        AddressPickerUkActivity_MembersInjector.injectBrandingPresenter(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.brandingPresenter(), "Cannot return null from a non-@Nullable component method"));
        AddressPickerUkActivity_MembersInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    @Override
    public void inject(AddressPickerUkActivity activity) {
        injectMembers(activity);
    }

    private AddressPickerUkComponentImpl(PostcodePresenterFactory module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }


    public static final class Builder {
        private PostcodePresenterFactory module;
        private AppComponent appComponent;

        private Builder() {
        }


        /**
         * Both setters are mandatory; if one was not called, checkBuilderRequirement throws
         * IllegalStateException naming the unset class.
         */
        public AddressPickerUkActivityInjector build() {
            dagger.internal.Preconditions.checkBuilderRequirement(module, PostcodePresenterFactory.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AddressPickerUkComponentImpl(module, appComponent);
        }

        /**
         * Rejects null at once with NullPointerException, so build's requirement check only fails
         * when this setter was never called.
         */
        public Builder setModule(PostcodePresenterFactory module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
