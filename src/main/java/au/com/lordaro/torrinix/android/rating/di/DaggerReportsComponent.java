/*
 * Injects a RatingPresenter into a PlaystoreRateAppDialogFragment. The builder takes an optional
 * RatingModule, which defaults to a new instance, and an AppComponent that must be supplied. Each
 * attachView call builds a presenter through ReportsPresenterFactory. It passes the module and
 * three null-checked AppComponent values: the playstore repository, UI scheduler and analytics.
 * ReportsFragment_MembersInjector then stores the presenter on the fragment.
 */
package au.com.lordaro.torrinix.android.rating.di;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.playstore.dialog.PlaystoreRateAppDialogFragment;
import au.com.lordaro.torrinix.android.playstore.dialog.ReportsFragment_MembersInjector;
import au.com.lordaro.torrinix.android.rating.presenter.RatingPresenter;

import dagger.internal.Preconditions;

public final class DaggerReportsComponent implements RatingPresenterBinder {
  private final RatingModule reportsModule;

  private final AppComponent appComponent;

  /**
   * Private, so construction goes through ReportsComponentBuilder.build, which has already filled
   * in the module default and checked the AppComponent.
   */
  private DaggerReportsComponent(RatingModule reportsModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    this.reportsModule = reportsModuleParam;
  }

  public static ReportsComponentBuilder builder() {
    return new ReportsComponentBuilder();
  }

  @Override
  public void attachView(PlaystoreRateAppDialogFragment fragment) {
    // attachView does only the field injection; it returns nothing and calls no other fragment
    // methods.
    injectReportsFragment(fragment);
  }

  private PlaystoreRateAppDialogFragment injectReportsFragment(
      PlaystoreRateAppDialogFragment instance) {
    // A new RatingPresenter is created for every call, so reattaching a fragment replaces its
    // previous presenter.
    ReportsFragment_MembersInjector.injectPresenter(instance, createReportsPresenter());
    return instance;
  }

  /**
   * A null from any of the three AppComponent getters throws a NullPointerException before the
   * module's providePresenter runs.
   */
  private RatingPresenter createReportsPresenter() {
    return ReportsPresenterFactory.providePresenter(
        reportsModule,
        Preconditions.checkNotNull(
            appComponent.playstoreRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class ReportsComponentBuilder {
    private RatingModule reportsModule;

    private AppComponent appComponent;

    private ReportsComponentBuilder() {}

    /**
     * If no RatingModule was set, a default one is created here. AppComponent gets no default and
     * goes to Preconditions.checkBuilderRequirement before the component is constructed.
     */
    public RatingPresenterBinder build() {
      if (reportsModule == null) {
        this.reportsModule = new RatingModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerReportsComponent(reportsModule, appComponent);
    }

    public ReportsComponentBuilder setReportsModule(RatingModule reportsModule) {
      // Passing null throws instead of resetting to the default module; leave the setter uncalled
      // to get the default.
      this.reportsModule = Preconditions.checkNotNull(reportsModule);
      return this;
    }

    public ReportsComponentBuilder setAppComponent(AppComponent appComponent) {
      // Null throws here at once; an AppComponent that was never set is caught later by build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
