/*
 * Fills the dependency fields of a SearchExpenseManagerActivity from an AppComponent plus an
 * ExpenseSearchModule. Callers get an instance only through the nested builder, which requires the
 * component and creates a default module when none is set. On each inject call, the four common
 * activity fields are set first, then the two fields specific to this activity. The last of these
 * is a presenter that providePresenter builds from the module and seven component values. Every
 * value taken from the component is null-checked, so a missing binding fails during injection and
 * not later inside the activity.
 */
package au.com.lordaro.torrinix.android.di.components;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.expense.view.activity.SearchExpenseManagerActivity;
import au.com.lordaro.torrinix.android.expense.view.activity.SearchExpenseManagerActivity_MembersInjector;
import au.com.lordaro.torrinix.android.di.factories.ExpenseProviderFactory;
import au.com.lordaro.torrinix.android.di.factories.ExpenseSearchModule;
import au.com.lordaro.torrinix.android.createeditexpense.ManagerExpenseListPresenter;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;

public final class SearchExpenseInjectorImpl implements SearchExpenseInjector {
    /**
     * Source of every injected value; build rejects a missing component, so this field is never
     * null.
     */
    private final AppComponent applicationComponent;

    /**
     * Passed to ExpenseProviderFactory on every presenter request; it holds the builder's default
     * module unless setModule was called.
     */
    private final ExpenseSearchModule module;

    private SearchExpenseInjectorImpl(ExpenseSearchModule module, AppComponent applicationComponent) {

        this.applicationComponent = applicationComponent;

        this.module = module;
    }

    public static SearchExpenseInjectorBuilder builder() {
        return new SearchExpenseInjectorBuilder();
    }

    /**
     * Each component accessor goes through checkNotNull, so a null result throws a
     * NullPointerException here with the message shown. The same instance is returned after all
     * six fields are set.
     */
    private SearchExpenseManagerActivity injectExpenseActivityMembers(SearchExpenseManagerActivity instance) {
        CommonActivityMembersInjector.injectSessionStore(instance,
                checkNotNull(applicationComponent.sessionUseCase(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAnalytics(instance,
                checkNotNull(applicationComponent.analytics(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectNavigator(instance,
                checkNotNull(applicationComponent.authRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAppConfig(instance,
                checkNotNull(applicationComponent.transitionManager(),
                        "Cannot return null from a non-@Nullable component method"));
        SearchExpenseManagerActivity_MembersInjector.injectUserSession(instance,
                checkNotNull(applicationComponent.brandingPresenter(),
                        "Cannot return null from a non-@Nullable component method"));
        // providePresenter runs again on every inject call, and nothing in this class caches its
        // result.
        SearchExpenseManagerActivity_MembersInjector.injectSearchRepository(instance, providePresenter());
        return instance;
    }

    /**
     * Hands the module and seven null-checked component values to ExpenseProviderFactory.provide;
     * the argument order must match that method's parameters, including uiScheduler before
     * ioScheduler.
     */
    private ManagerExpenseListPresenter providePresenter() {
        return ExpenseProviderFactory.provide(this.module,
                checkNotNull(applicationComponent.analytics(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(applicationComponent.expenseRequestRepository(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(applicationComponent.authRepository(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(applicationComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(applicationComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(applicationComponent.regionProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(SearchExpenseManagerActivity activity) {
        injectExpenseActivityMembers(activity);
    }

    /**
     * Collects the module and component before construction; both setters reject null at once, so
     * a bad value is reported where it is passed in.
     */
    public static final class SearchExpenseInjectorBuilder {
        private ExpenseSearchModule module;

        private AppComponent applicationComponent;

        private SearchExpenseInjectorBuilder() {
        }

        public SearchExpenseInjectorBuilder setApplicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = checkNotNull(applicationComponent);
            return this;
        }

        /**
         * The module is optional and defaults to a new ExpenseSearchModule. If
         * setApplicationComponent was never called, checkBuilderRequirement throws an
         * IllegalStateException naming AppComponent, so no injector is created without a
         * component.
         */
        public SearchExpenseInjector build() {
            if (module == null) {
                this.module = new ExpenseSearchModule();
            }
            checkBuilderRequirement(applicationComponent, AppComponent.class);
            return new SearchExpenseInjectorImpl(module, applicationComponent);
        }

        /**
         * Sets the module instance.
         *
         * @param module instance of ExpenseSearchModule
         * @return returns same builder instance
         */
        public SearchExpenseInjectorBuilder setModule(ExpenseSearchModule module) {
            this.module = checkNotNull(module);
            return this;
        }
    }
}
