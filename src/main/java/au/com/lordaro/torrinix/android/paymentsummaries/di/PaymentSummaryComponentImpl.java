/*
 * Fills a PaymentSummaryListFragment's presenter and analytics tracker from services exposed by an
 * AppComponent. PaymentSummaryComponentBuilder requires the AppComponent, and a
 * PaymentSummaryModule is created if none was set. inject calls injectFragment, which builds the
 * presenter from the payment summary repository, both schedulers and the tracker through
 * PaymentSummaryPresenterFactory. It then sets the tracker on the fragment. The AppComponent and
 * module are kept for the component's lifetime and used by each inject call.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.di;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.paymentsummary.presenter.BasePaymentSummaryListPresenter;
import au.com.lordaro.torrinix.android.paymentsummaries.view.fragment.PaymentSummaryListFragment;
import au.com.lordaro.torrinix.android.paymentsummaries.view.fragment.PaymentSummaryListFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class PaymentSummaryComponentImpl implements PaymentSummaryComponent {
    private final AppComponent appComponent;

    private final PaymentSummaryModule module;

    private PaymentSummaryComponentImpl(PaymentSummaryModule module, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
    }

    public static PaymentSummaryComponentBuilder builder() {
        return new PaymentSummaryComponentBuilder();
    }

    /**
     * A new presenter request goes to the module on every call, because the component keeps no
     * presenter of its own. The presenter field is set first, then the analytics field.
     */
    private PaymentSummaryListFragment injectFragment(PaymentSummaryListFragment instance) {
        PaymentSummaryListFragment_MembersInjector.injectPresenter(instance, createPresenter());
        PaymentSummaryListFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private BasePaymentSummaryListPresenter createPresenter() {
        // Arguments follow the factory's order: repository, ui scheduler, io scheduler, tracker. A
        // null from any accessor throws a NullPointerException with the message shown.
        return PaymentSummaryPresenterFactory.providePaymentSummaryPresenter(module, Preconditions.checkNotNull(appComponent.paymentSummaryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(PaymentSummaryListFragment paymentSummaryListFragment) {
        injectFragment(paymentSummaryListFragment);
    }

    public static final class PaymentSummaryComponentBuilder {
        private PaymentSummaryModule module;

        private AppComponent appComponent;

        private PaymentSummaryComponentBuilder() {
        }

        public PaymentSummaryComponentBuilder setAppComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * If setModule was skipped, a default module is stored in the builder and reused by any
         * later build. The check fails if setAppComponent was never called.
         */
        public PaymentSummaryComponent build() {
            if (module == null) {
                this.module = new PaymentSummaryModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PaymentSummaryComponentImpl(module, appComponent);
        }

        /**
         * Passing null fails immediately here rather than at build time.
         */
        public PaymentSummaryComponentBuilder setModule(PaymentSummaryModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
