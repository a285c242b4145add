/*
 * Supplies an ExpenseListFragment with a list presenter, an AppUpdateViewModel and an analytics
 * tracker. Callers take the builder, set the ExpenseListPresenterFactory module, the
 * AppUpdateViewModelProvider and the AppComponent, call build(), then call inject with each
 * fragment. injectFragment builds the presenter through SearchExpenseDataProvider using the first
 * module, and the view model through DashboardPresenterFactory using the second. Both are fed from
 * AppComponent getters. Only the three builder references are kept, and every injection asks the
 * AppComponent for fresh values.
 */
package au.com.lordaro.torrinix.android.di.components;

import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel;
import au.com.lordaro.torrinix.android.dashboard.di.AppUpdateViewModelProvider;
import au.com.lordaro.torrinix.android.dashboard.di.DashboardPresenterFactory;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.expense.view.fragment.ExpenseListFragment;
import au.com.lordaro.torrinix.android.expense.view.fragment.ExpenseListFragment_MembersInjector;
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseManagerBasePresenter;
import dagger.internal.Preconditions;


public final class ExpenseListFragmentComponent implements ExpenseListFragmentInjector {
    private final AppComponent appComponent;

    private final ExpenseListPresenterFactory module;

    /**
     * Read only by provideAppUpdateViewModel; the list presenter is built without it.
     */
    private final AppUpdateViewModelProvider appUpdateModule;

    /**
     * The constructor is private, so the only route in is build(), which passes all three values
     * to Preconditions.checkBuilderRequirement first.
     */
    private ExpenseListFragmentComponent (ExpenseListPresenterFactory module,
        AppUpdateViewModelProvider appUpdateModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;
        this.appUpdateModule = appUpdateModule;

    }

    public static ExpenseListFragmentComponentBuilder builder() {
        return new ExpenseListFragmentComponentBuilder();
    }

    /**
     * All three setters must be called before build(). Each one rejects null immediately, and a
     * repeated call overwrites the earlier value.
     */
    public static final class ExpenseListFragmentComponentBuilder {
        private ExpenseListPresenterFactory module;

        private AppUpdateViewModelProvider appUpdateModule;

        private AppComponent appComponent;

        private ExpenseListFragmentComponentBuilder() {
        }

        public ExpenseListFragmentComponentBuilder expenseListPresenterFactory(
            ExpenseListPresenterFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The parameter is named module like the presenter setter's, but it is stored in
         * appUpdateModule.
         */
        public ExpenseListFragmentComponentBuilder appUpdateViewModelProvider(
            AppUpdateViewModelProvider module) {
            this.appUpdateModule = Preconditions.checkNotNull(module);
            return this;
        }

        public ExpenseListFragmentComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The checks run in this order, so when several inputs are missing the
         * IllegalStateException names the presenter factory first, then the provider, then the
         * AppComponent.
         */
        public ExpenseListFragmentInjector build() {
            Preconditions.checkBuilderRequirement(this.module, ExpenseListPresenterFactory.class);
            Preconditions.checkBuilderRequirement(this.appUpdateModule, AppUpdateViewModelProvider.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new ExpenseListFragmentComponent(
              module,
              appUpdateModule,
              appComponent
              );
        }
    }

    /**
     * Hands eight AppComponent values, each checked non-null, together with module to
     * SearchExpenseDataProvider.provideSearchExpense, following that method's parameter order.
     * uiScheduler must stay before ioScheduler: both are Scheduler, so swapping them would still
     * compile.
     */
    private ExpenseManagerBasePresenter createPresenter() {
        return
            SearchExpenseDataProvider.provideSearchExpense(
              module,
              Preconditions.checkNotNull(appComponent.expenseRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.expenseRequestRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.regionProvider(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.playstoreRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.employeeRepository(), "Cannot return null from a non-@Nullable component method")
            );
    }

    /**
     * Builds the view model from appUpdateModule plus the user cache, the UI scheduler and
     * analytics, each checked non-null.
     */
    private AppUpdateViewModel provideAppUpdateViewModel() {
        return
            DashboardPresenterFactory.providePresenter(
              appUpdateModule,
              Preconditions.checkNotNull(appComponent.userCache(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method")
            );
    }

    /**
     * Sets the presenter, then the view model, then analytics, and returns the same fragment. A
     * null from any getter throws NullPointerException and leaves the fields set before it in
     * place.
     */
    private ExpenseListFragment injectFragment(ExpenseListFragment instance) {
        ExpenseListFragment_MembersInjector.injectPresenter(instance,
                createPresenter());
        ExpenseListFragment_MembersInjector.injectAppUpdateViewModel(instance,
                provideAppUpdateViewModel());
        ExpenseListFragment_MembersInjector.injectAnalytics(instance,
                Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Entry point for callers; the fragment is changed in place, so the returned instance is
     * ignored.
     */
    @Override
    public void inject(ExpenseListFragment fragment) {
        injectFragment(fragment);
    }
}
