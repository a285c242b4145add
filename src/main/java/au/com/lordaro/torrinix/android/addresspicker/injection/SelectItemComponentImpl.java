/*
 * Fills a SelectItemActivity's fields from an AppComponent and a SelectItemPresenterFactory
 * module. The Builder collects both and build checks that they are set. Inject runs the shared
 * activity injections, then the branding presenter, then a DatePickerPresenter made by
 * SelectItemPresenterFactory2. Unlike the address pickers, this presenter gets the app Context
 * instead of an address search service. Any null returned by an AppComponent method aborts
 * injection with a NullPointerException.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection;

import au.com.lordaro.torrinix.android.addresspicker.DatePickerPresenter;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity;
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity_MembersInjector;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;
import dagger.internal.Preconditions;

public final class SelectItemComponentImpl implements SelectItemActivityInjector {
    private final SelectItemPresenterFactory module;
    private final AppComponent appComponent;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The presenter goes in last, after the four common fields and branding. Because
     * providePresenter runs at that point, a failure in an earlier lookup means createPresenter is
     * never called.
     */
    private SelectItemActivity injectMembers(SelectItemActivity instance) {
        CommonActivityMembersInjector.injectSessionStore(instance,
            Preconditions.checkNotNull(appComponent.sessionUseCase(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAnalytics(instance,
            Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectNavigator(instance,
            Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAppConfig(instance,
            Preconditions.checkNotNull(appComponent.transitionManager(), "Cannot return null from a non-@Nullable component method"));
        SelectItemActivity_MembersInjector.injectBrandingPresenter(instance,
            Preconditions.checkNotNull(appComponent.brandingPresenter(), "Cannot return null from a non-@Nullable component method"));
        SelectItemActivity_MembersInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    /**
     * Requests a presenter from the module each time it is called. The fourth argument is the
     * Context from AppComponent.getContext, not an address search service.
     */
    private DatePickerPresenter providePresenter() {
        return SelectItemPresenterFactory2.provideSelectItemPresenter(module,
            Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(SelectItemActivity activity) {
        injectMembers(activity);
    }

    /**
     * The fields are final and set once here, so the component uses the same module and
     * AppComponent for every inject call.
     */
    private SelectItemComponentImpl(SelectItemPresenterFactory module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }


    public static final class Builder {
        private SelectItemPresenterFactory module;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }


        /**
         * Neither the module nor the app component has a fallback, so an unset one throws
         * IllegalStateException here instead of at inject time.
         */
        public SelectItemActivityInjector build() {
            Preconditions.checkBuilderRequirement(module, SelectItemPresenterFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SelectItemComponentImpl(module, appComponent);
        }

        /**
         * The order of setter calls does not matter; each setter stores a non-null value and
         * returns this for chaining.
         */
        public Builder setModule(SelectItemPresenterFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
