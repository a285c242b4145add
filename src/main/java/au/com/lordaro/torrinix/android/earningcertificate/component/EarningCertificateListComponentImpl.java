/*
 * Builds an injector that fills an EarningCertificateListFragment's presenter and analytics
 * fields. Builder collects the app component and an optional module; build supplies a default
 * module, then checks that the app component is set. inject runs injectMembers, which asks
 * createPresenter for a new presenter made through EarningCertificatePresenterFactory from four
 * app-component dependencies, then injects the analytics tracker. The component keeps only its two
 * constructor arguments, so each inject call builds a separate presenter.
 */
package au.com.lordaro.torrinix.android.earningcertificate.component;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.earningcertificate.presenter.BaseEarningCertificateListPresenter;
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepository;
import au.com.lordaro.torrinix.android.earningcertificate.view.fragment.EarningCertificateListFragment;
import au.com.lordaro.torrinix.android.earningcertificate.view.fragment.EarningCertificateListFragment_MembersInjector;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Injects the earning certificate list screen with dependencies taken from the app component.
 */
public final class EarningCertificateListComponentImpl implements EarningCertificateListInjector {
  /**
   * Module whose providePresenter builds the presenter; it is non-null once Builder.build has run.
   */
  private final EarningCertificateListModule module;

  private final AppComponent appComponent;

  private EarningCertificateListComponentImpl(EarningCertificateListModule module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built on every call. Each of the four dependencies goes to Preconditions.checkNotNull before the
   * next is fetched.
   */
  private BaseEarningCertificateListPresenter createPresenter() {
    EarningCertificateRepository earningCertificateRepository = appComponent.earningCertificateRepository();
    Preconditions.checkNotNull(earningCertificateRepository, "Cannot return null from a non-@Nullable component method");
    Scheduler uiScheduler = appComponent.uiScheduler();
    Preconditions.checkNotNull(uiScheduler, "Cannot return null from a non-@Nullable component method");
    Scheduler ioScheduler = appComponent.ioScheduler();
    Preconditions.checkNotNull(ioScheduler, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analytics = appComponent.analytics();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    // Arguments follow the parameter order that providePresenter declares; both schedulers share
    // the Scheduler type, so swapping uiScheduler and ioScheduler would still compile.
    return EarningCertificatePresenterFactory.providePresenter(
        module,
        earningCertificateRepository,
        uiScheduler,
        ioScheduler,
        analytics);
  }

  private EarningCertificateListFragment injectMembers(
      EarningCertificateListFragment instance) {
    // The presenter is set first; if the analytics tracker then comes back null, the throw leaves
    // the fragment with a presenter but no analytics.
    EarningCertificateListFragment_MembersInjector.injectPresenter(
        instance, createPresenter());
    // Fetched from the app component again rather than reused from createPresenter, so the
    // fragment gets whatever the app component returns on this call.
    AnalyticsTracker analytics = appComponent.analytics();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    EarningCertificateListFragment_MembersInjector.injectAnalytics(
        instance, analytics);
    return instance;
  }

  @Override
  public void inject(EarningCertificateListFragment fragment) {
    // Returns nothing; the fragment passed in is filled in place.
    injectMembers(fragment);
  }

  /**
   * Setters pass their argument to Preconditions.checkNotNull before storing it; calling one again replaces the earlier
   * value.
   */
  public static final class Builder {
    private EarningCertificateListModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Only module falls back to a new instance; appComponent has no default and is passed to Preconditions.checkBuilderRequirement
     * first.
     */
    public EarningCertificateListInjector build() {
      // The default is stored on the builder, so a later build on the same builder reuses this
      // module instance.
      if (module == null) {
        this.module = new EarningCertificateListModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EarningCertificateListComponentImpl(module, appComponent);
    }

    public Builder module(EarningCertificateListModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
