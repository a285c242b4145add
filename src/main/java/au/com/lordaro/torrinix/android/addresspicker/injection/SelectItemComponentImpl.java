package au.com.lordaro.torrinix.android.addresspicker.injection;

import au.com.lordaro.torrinix.android.addresspicker.DatePickerPresenter;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity;
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity_MembersInjector;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;

/**
 * Injects SelectItemActivity. Its presenter type is DatePickerPresenter, made by
 * SelectItemPresenterFactory2 from the SelectItemPresenterFactory module.
 */
public final class SelectItemComponentImpl implements SelectItemActivityInjector {
    private final SelectItemPresenterFactory module;
    private final AppComponent appComponent;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The presenter is created last and only from app-component values, so the earlier calls don't
     * affect it.
     */
    private SelectItemActivity injectMembers(SelectItemActivity instance) {
        CommonActivityMembersInjector.injectSessionStore(instance,
            g.b.d_2.c(appComponent.sessionUseCase(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAnalytics(instance,
            g.b.d_2.c(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectNavigator(instance,
            g.b.d_2.c(appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAppConfig(instance,
            g.b.d_2.c(appComponent.transitionManager(), "Cannot return null from a non-@Nullable component method"));
        SelectItemActivity_MembersInjector.injectBrandingPresenter(instance,
            g.b.d_2.c(appComponent.brandingPresenter(), "Cannot return null from a non-@Nullable component method"));
        SelectItemActivity_MembersInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    /**
     * Unlike the address pickers, this presenter gets a Context instead of the address search
     * service. A new one is made per call.
     */
    private DatePickerPresenter providePresenter() {
        return SelectItemPresenterFactory2.provideSelectItemPresenter(module,
            g.b.d_2.c(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
            g.b.d_2.c(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"),
            g.b.d_2.c(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"),
            g.b.d_2.c(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(SelectItemActivity activity) {
        injectMembers(activity);
    }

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
            this.appComponent = g.b.d_2.b(appComponent);
            return this;
        }


        /**
         * The module has no default, so setModule is required along with setAppComponent. Repeated
         * build calls share both.
         */
        public SelectItemActivityInjector build() {
            g.b.d_2.a(module, SelectItemPresenterFactory.class);
            g.b.d_2.a(appComponent, AppComponent.class);
            return new SelectItemComponentImpl(module, appComponent);
        }

        public Builder setModule(SelectItemPresenterFactory module) {
            this.module = g.b.d_2.b(module);
            return this;
        }
    }
}
