/*
 * Builds and injects a SatisfactionSurveyDialog's SurveyPresenter and AnalyticsTracker from an
 * AppComponent. A Builder collects the AppComponent and an optional SurveyModule, and build
 * returns the component typed as SurveyCallback. Each onSurveyReceived call injects the dialog
 * passed in. The presenter is made through PresenterFactory from the module plus the component's
 * satisfaction repository, UI scheduler and analytics, and each of those values is null-checked
 * before use.
 */
package au.com.lordaro.torrinix.android.injection.component;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.injection.members.AnalyticsPresenterInjector;
import au.com.lordaro.torrinix.android.injection.members.SatisfactionSurveyDialog;
import au.com.lordaro.torrinix.android.satisfaction.presenter.SurveyPresenter;
import dagger.internal.Preconditions;

public final class DaggerPresenterComponent implements SurveyCallback {
    private final AppComponent appComponent;

    /**
     * This is never null after build, because build substitutes a new SurveyModule when none was
     * given.
     */
    private final SurveyModule module;

    private DaggerPresenterComponent(SurveyModule builder, AppComponent appComponent) {

        this.appComponent = appComponent;
        this.module = builder;
    }

    public static au.com.lordaro.torrinix.android.injection.component.DaggerPresenterComponent.Builder builder() {
        return new au.com.lordaro.torrinix.android.injection.component.DaggerPresenterComponent.Builder();
    }

    @Override
    public void onSurveyReceived(SatisfactionSurveyDialog instance) {
        injectInto(instance);
    }

    /**
     * A new presenter is created on every call, and appComponent.analytics() is fetched separately
     * for the presenter and for the dialog field. The presenter field is written first, so a null
     * tracker on the second fetch leaves the dialog holding a presenter but no analytics.
     */
    private SatisfactionSurveyDialog injectInto(SatisfactionSurveyDialog instance) {
        AnalyticsPresenterInjector.injectPresenter(instance, createPresenter());
        // A null tracker throws NullPointerException with this message instead of being stored.
        AnalyticsPresenterInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private SurveyPresenter createPresenter() {
        return PresenterFactory.providePresenter(module,
                Preconditions.checkNotNull(appComponent.satisfactionRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {
        private SurveyModule module;

        private au.com.lordaro.torrinix.android.di.AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null module throws NullPointerException right away, not later at build.
         */
        public au.com.lordaro.torrinix.android.injection.component.DaggerPresenterComponent.Builder module(SurveyModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public au.com.lordaro.torrinix.android.injection.component.DaggerPresenterComponent.Builder appComponent(au.com.lordaro.torrinix.android.di.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * For example, builder().appComponent(c).build() succeeds and uses a default SurveyModule,
         * while builder().build() with no appComponent throws IllegalStateException from
         * checkBuilderRequirement.
         */
        public SurveyCallback build() {
            if (module == null) {
                this.module = new SurveyModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, au.com.lordaro.torrinix.android.di.AppComponent.class);
            return new au.com.lordaro.torrinix.android.injection.component.DaggerPresenterComponent(module, appComponent);
        }
    }
}
