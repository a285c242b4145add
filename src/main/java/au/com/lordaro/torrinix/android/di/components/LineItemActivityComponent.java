/*
 * Supplies a LineItemActivity with dependencies from an AppComponent plus a BaseExpensePresenter
 * made by a LineItemPresenterFactory. Callers use builder(), set the factory with
 * expensePresenterFactory2 and the AppComponent, call build(), then inject each activity.
 * injectActivity sets the CommonActivityMembersInjector fields first, then two LineItemActivity
 * fields. One of those is the presenter that createPresenter obtains through
 * ExpensePresenterFactory2. Only the two builder references are held, and every injection queries
 * the AppComponent again.
 */
package au.com.lordaro.torrinix.android.di.components;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.expense.view.activity.LineItemActivity;
import au.com.lordaro.torrinix.android.expense.view.activity.LineItemActivity_MembersInjector;
import au.com.lordaro.torrinix.android.createeditexpense.BaseExpensePresenter;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;
import dagger.internal.Preconditions;


public final class LineItemActivityComponent implements LineItemActivityInjector {
    private final AppComponent appComponent;

    /**
     * Passed to ExpensePresenterFactory2.provide, which calls its createPresenter.
     */
    private final LineItemPresenterFactory module;

    /**
     * Reached only from build(), which has already checked both values; the constructor itself
     * stores them unchecked.
     */
    private LineItemActivityComponent (LineItemPresenterFactory module,
        AppComponent appComponent) {
        this.appComponent = appComponent;
        this.module = module;

    }

    public static LineItemActivityComponentBuilder builder() {
        return new LineItemActivityComponentBuilder();
    }

    public static final class LineItemActivityComponentBuilder {
        private LineItemPresenterFactory module;

        private AppComponent appComponent;

        private LineItemActivityComponentBuilder() {
        }

        /**
         * Although the setter name ends in 2, it takes a LineItemPresenterFactory and is the only
         * way to set module.
         */
        public LineItemActivityComponentBuilder expensePresenterFactory2(
            LineItemPresenterFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public LineItemActivityComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both fields go to Preconditions.checkBuilderRequirement with their class before the private
         * constructor runs, so build()
         * is the only way to get an instance.
         */
        public LineItemActivityInjector build() {
            Preconditions.checkBuilderRequirement(this.module, LineItemPresenterFactory.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new LineItemActivityComponent(
              module,
              appComponent
              );
        }
    }

    /**
     * Collects ten AppComponent values, each checked non-null, and passes them with module to
     * ExpensePresenterFactory2.provide in that method's parameter order. Here getContext comes
     * fifth, and uiScheduler precedes ioScheduler.
     */
    private BaseExpensePresenter createPresenter() {
        return
            ExpensePresenterFactory2.provide(
              module,
              Preconditions.checkNotNull(appComponent.employerRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.regionProvider(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.expenseRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.expenseRequestRepository(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.featureFlagStreams(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method")
            );
    }

    /**
     * Sets four shared fields, then two LineItemActivity fields, and returns the same instance. A
     * null from any getter throws NullPointerException partway through, leaving the earlier fields
     * set.
     */
    private LineItemActivity injectActivity(LineItemActivity instance) {
        CommonActivityMembersInjector.injectSessionStore(instance,
                Preconditions.checkNotNull(appComponent.sessionUseCase(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAnalytics(instance,
                Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectNavigator(instance,
                Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
        CommonActivityMembersInjector.injectAppConfig(instance,
                Preconditions.checkNotNull(appComponent.transitionManager(), "Cannot return null from a non-@Nullable component method"));
        LineItemActivity_MembersInjector.injectExpenseRepository(instance,
                createPresenter());
        LineItemActivity_MembersInjector.injectUserSession(instance,
                Preconditions.checkNotNull(appComponent.brandingPresenter(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ignores injectActivity's return value because the activity is filled in place.
     */
    @Override
    public void inject(LineItemActivity activity) {
        injectActivity(activity);
    }
}
