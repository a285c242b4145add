/*
 * Injects a BankDetailsListFragment with a BankDetailsListBasePresenter and an analytics tracker.
 * The Builder needs an AppComponent. The BankDetailsListPresenterFactory module is optional and is
 * created with its no-argument constructor when not supplied. On inject,
 * BankDetailsPresenterFactory first builds the presenter from the employee repository, region
 * provider, both schedulers, Context and analytics; then analytics is set on the fragment.
 */
package au.com.lordaro.torrinix.android.bankdetails.di;

import au.com.lordaro.torrinix.android.bankdetails.presenter.BankDetailsListBasePresenter;
import au.com.lordaro.torrinix.android.bankdetails.view.fragment.BankDetailsListFragment;
import au.com.lordaro.torrinix.android.bankdetails.view.fragment.BankDetailsListFragment_MembersInjector;
import au.com.lordaro.torrinix.android.di.AppComponent;

public final class BankDetailsComponentImpl implements BankDetailsListComponent {
    private final BankDetailsListPresenterFactory module;
    private final AppComponent appComponent;


    /**
     * The argument order follows provideBankDetailsPresenter: repository, region provider, UI
     * scheduler, IO scheduler, Context, analytics. Analytics is also fetched separately in
     * injectMembers.
     */
    private BankDetailsListBasePresenter providePresenter() {
        return BankDetailsPresenterFactory.provideBankDetailsPresenter(module,
            dagger.internal.Preconditions.checkNotNull(appComponent.employeeRepository(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.regionProvider(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
            dagger.internal.Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unlike the picker components, this sets no common activity fields. The presenter is injected
     * before analytics, so a null analytics would throw only after a presenter had already been
     * created.
     */
    private BankDetailsListFragment injectMembers(BankDetailsListFragment instance) {
        BankDetailsListFragment_MembersInjector.injectPresenter(instance, providePresenter());
        BankDetailsListFragment_MembersInjector.injectAnalytics(instance,
            dagger.internal.Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(BankDetailsListFragment fragment) {
        injectMembers(fragment);
    }

    private BankDetailsComponentImpl(BankDetailsListPresenterFactory module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }


    public static final class Builder {
        private BankDetailsListPresenterFactory module;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }


        public BankDetailsListComponent build() {
            // The module falls back to a default instance; the app component is required.
            if (module == null) {
                // Reached only when setModule was never called, since setModule rejects null. The
                // default is kept in the Builder, so a later build reuses the same instance.
                this.module = new BankDetailsListPresenterFactory();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new BankDetailsComponentImpl(module, appComponent);
        }

        /**
         * Calling this before build replaces the default module; a null argument throws
         * NullPointerException.
         */
        public Builder setModule(BankDetailsListPresenterFactory module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }
}
