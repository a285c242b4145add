/*
 * Wires a SuburbPickerActivity from a PickerOptionsPresenterFactory module and the AppComponent.
 * The Builder takes both, and build refuses to proceed without either. Inject then sets the common
 * activity fields, the branding presenter and a SimpleItemPresenter. Among these pickers, only
 * this presenter is built from both the address search service and the app Context, passed through
 * SuburbPresenterFactory. Every AppComponent value is null-checked before use.
 */
package au.com.lordaro.torrinix.android.addresspicker.injection;

import au.com.lordaro.torrinix.android.addresspicker.SimpleItemPresenter;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.picker.view.activity.SuburbPickerActivity;
import au.com.lordaro.torrinix.android.picker.view.activity.SuburbPickerActivity_MembersInjector;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;

public final class SuburbPickerComponentImpl implements SuburbPickerActivityInjector {
    private final PickerOptionsPresenterFactory module;
    private final AppComponent appComponent;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields are injected in a fixed order with the presenter last. If an AppComponent method
     * returns null, the NullPointerException stops injection partway and leaves the earlier fields
     * set on the activity.
     */
    private SuburbPickerActivity injectMembers(SuburbPickerActivity instance) {
        CommonActivityMembersInjector.injectSessionStore(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.sessionUseCase(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAnalytics(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectNavigator(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAppConfig(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.transitionManager(), "Cannot return null from a non-@Nullable component method"));
        SuburbPickerActivity_MembersInjector.injectBrandingPresenter(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.brandingPresenter(), "Cannot return null from a non-@Nullable component method"));
        SuburbPickerActivity_MembersInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    /**
     * Takes six arguments in this order: module, UI scheduler, IO scheduler, analytics, address
     * search service, Context. The two schedulers share one type, so only their position tells
     * them apart.
     */
    private SimpleItemPresenter providePresenter() {
        return SuburbPresenterFactory.provideSuburbPresenter(module,
            dagger.internal.Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.addressSearchService(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(SuburbPickerActivity activity) {
        injectMembers(activity);
    }

    /**
     * Stores the validated module and app component; the constructor is private, so the Builder is
     * the only way in.
     */
    private SuburbPickerComponentImpl(PickerOptionsPresenterFactory module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }


    public static final class Builder {
        private PickerOptionsPresenterFactory module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument fails at once with NullPointerException instead of at build.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }


        /**
         * Throws IllegalStateException for an unset module or app component; no default module is
         * created here.
         */
        public SuburbPickerActivityInjector build() {
            dagger.internal.Preconditions.checkBuilderRequirement(module, PickerOptionsPresenterFactory.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SuburbPickerComponentImpl(module, appComponent);
        }

        public Builder setModule(PickerOptionsPresenterFactory module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }
}
