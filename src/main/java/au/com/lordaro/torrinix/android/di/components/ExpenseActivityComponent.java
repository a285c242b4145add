/*
 * Supplies an ExpenseActivity with its dependencies. Most of them come from an AppComponent, and
 * one presenter is built through an ExpensePresenterFactory module. A caller gets a builder from
 * builder(), sets both the module and the AppComponent, calls build(), then calls inject on each
 * activity. Each inject call runs injectActivity, which first fills the members handled by
 * CommonActivityMembersInjector and then the ExpenseActivity-specific ones, asking the
 * AppComponent again for every value. The component keeps only the two references given to the
 * builder and holds no other state between calls.
 */
package au.com.lordaro.torrinix.android.di.components;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.expense.view.activity.ExpenseActivity;
import au.com.lordaro.torrinix.android.expense.view.activity.ExpenseActivity_MembersInjector;
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseAttachmentPresenter;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;
import dagger.internal.Preconditions;


public final class ExpenseActivityComponent implements ExpenseActivityInjector {
    /**
     * Source of every dependency except the presenter module; it is queried on each injection, and
     * nothing it returns is stored in this component.
     */
    private final AppComponent appComponent;

    /**
     * Handed to SummaryPresenterFactory.provide, which calls its createPresenter to make the
     * attachment presenter.
     */
    private final ExpensePresenterFactory module;

    /**
     * The constructor is private, so instances come only from build(), after both fields have gone
     * through Preconditions.checkBuilderRequirement.
     */
    private ExpenseActivityComponent (ExpensePresenterFactory module,
        AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;

    }

    public static ExpenseActivityComponentBuilder builder() {
        return new ExpenseActivityComponentBuilder();
    }

    /**
     * Collects the two inputs for build(); the setters may be called in any order, and a repeated
     * call replaces the earlier value.
     */
    public static final class ExpenseActivityComponentBuilder {
        private ExpensePresenterFactory module;

        private AppComponent appComponent;

        private ExpenseActivityComponentBuilder() {
        }

        public ExpenseActivityComponentBuilder expensePresenterFactory(
            ExpensePresenterFactory module) {
            // checkNotNull throws NullPointerException at once on null, so a null module fails
            // here rather than later in build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public ExpenseActivityComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Each field is handed to Preconditions.checkBuilderRequirement with its class before
         * construction. Calling build twice
         * yields two components that share the same module and AppComponent.
         */
        public ExpenseActivityInjector build() {
            Preconditions.checkBuilderRequirement(this.module, ExpensePresenterFactory.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new ExpenseActivityComponent(
              module,
              appComponent
              );
        }
    }

    /**
     * Pulls ten values from the AppComponent and passes them with the module to
     * SummaryPresenterFactory.provide. A null from any getter throws NullPointerException with the
     * given message before any presenter is made. It runs again on every injection, so each
     * activity gets whatever the module returns on that call.
     */
    private ExpenseAttachmentPresenter createPresenter() {
        return
            SummaryPresenterFactory.provide(
              module,
              Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.expenseRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.fileDownloader(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.regionProvider(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.playstoreRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.employeeRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.expenseRequestRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method")
            );
    }

    /**
     * Sets fields in a fixed sequence: four CommonActivityMembersInjector setters, then three
     * ExpenseActivity_MembersInjector setters, and returns the same instance. If a getter yields
     * null partway, NullPointerException is thrown and the fields set before it stay set.
     */
    private ExpenseActivity injectActivity(ExpenseActivity instance) {
        CommonActivityMembersInjector.injectSessionStore(instance,
                Preconditions.checkNotNull(appComponent.sessionUseCase(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAnalytics(instance,
                Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectNavigator(instance,
                Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAppConfig(instance,
                Preconditions.checkNotNull(appComponent.transitionManager(), "Cannot return null from a non-@Nullable component method"));
        // The value passed here is the presenter from createPresenter, not something taken
        // directly from the AppComponent.
        ExpenseActivity_MembersInjector.injectExpenseRepository(instance,
                createPresenter());
        ExpenseActivity_MembersInjector.injectUserSession(instance,
                Preconditions.checkNotNull(appComponent.brandingPresenter(), "Cannot return null from a non-@Nullable component method"));
        ExpenseActivity_MembersInjector.injectExpenseNavigator(instance,
                Preconditions.checkNotNull(appComponent.irasDashboardUseCase(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The result of injectActivity is dropped because the activity is filled in place.
     */
    @Override
    public void inject(ExpenseActivity activity) {
        injectActivity(activity);
    }
}
