/*
 * Fills a PaySlipListFragment's presenter and analytics tracker from services exposed by an
 * AppComponent. PaySlipComponentBuilder requires the AppComponent, and a PaySlipModule is created
 * if none is supplied. inject calls injectFragment, which builds the presenter through
 * PaySlipPresenterFactory from the pay slip repository, region provider, schedulers and tracker,
 * then sets the tracker. The AppComponent and module are shared by every inject call on one
 * component.
 */
package au.com.lordaro.torrinix.android.payslip.di;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.payslip.presenter.BasePaySlipListPresenter;
import au.com.lordaro.torrinix.android.payslip.view.fragment.PaySlipListFragment;
import au.com.lordaro.torrinix.android.payslip.view.fragment.PaySlipListFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class PaySlipComponentImpl implements PaySlipListInjector {
    private final AppComponent appComponent;

    private final PaySlipModule module;

    private PaySlipComponentImpl(PaySlipModule module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }

    public static PaySlipComponentBuilder builder() {
        return new PaySlipComponentBuilder();
    }

    /**
     * The module is asked for a presenter on every call, and this class caches none. The presenter
     * is injected before the analytics tracker.
     */
    private PaySlipListFragment injectFragment(PaySlipListFragment instance) {
        PaySlipListFragment_MembersInjector.injectPresenter(instance, createPresenter());
        PaySlipListFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private BasePaySlipListPresenter createPresenter() {
        // The argument order must match providePaySlipPresenter: repository, region provider, ui
        // scheduler, io scheduler, tracker. The two schedulers share a type, so a swap would
        // compile silently. Any null accessor result throws.
        return PaySlipPresenterFactory.providePaySlipPresenter(module, Preconditions.checkNotNull(appComponent.paySlipRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.regionProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(PaySlipListFragment paySlipListFragment) {
        injectFragment(paySlipListFragment);
    }

    public static final class PaySlipComponentBuilder {
        private PaySlipModule module;

        private AppComponent appComponent;

        private PaySlipComponentBuilder() {
        }

        public PaySlipComponentBuilder setAppComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * A module defaulted here remains in the builder, so repeated builds share it. Building
         * without setAppComponent throws.
         */
        public PaySlipListInjector build() {
            if (module == null) {
                this.module = new PaySlipModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PaySlipComponentImpl(module, appComponent);
        }

        /**
         * A null module is rejected at once with a NullPointerException.
         */
        public PaySlipComponentBuilder setModule(PaySlipModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
