package au.com.lordaro.torrinix.android.earningcertificate.component;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.earningcertificate.presenter.BaseEarningCertificateListPresenter;
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepository;
import au.com.lordaro.torrinix.android.earningcertificate.view.fragment.EarningCertificateListFragment;
import au.com.lordaro.torrinix.android.earningcertificate.view.fragment.EarningCertificateListFragment_MembersInjector;

import g.b.d_2;

import i.a.r;

/**
 * Injects the earning certificate list screen with dependencies taken from the app component.
 */
public final class EarningCertificateListComponentImpl implements EarningCertificateListInjector {
  /**
   * Set once from the builder, so every presenter this component makes comes from the same module
   * instance.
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
   * A new presenter is built on every call. Each of the four dependencies goes to d_2.c before the
   * next is fetched.
   */
  private BaseEarningCertificateListPresenter createPresenter() {
    EarningCertificateRepository earningCertificateRepository = appComponent.earningCertificateRepository();
    d_2.c(earningCertificateRepository, "Cannot return null from a non-@Nullable component method");
    r uiScheduler = appComponent.uiScheduler();
    d_2.c(uiScheduler, "Cannot return null from a non-@Nullable component method");
    r ioScheduler = appComponent.ioScheduler();
    d_2.c(ioScheduler, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analytics = appComponent.analytics();
    d_2.c(analytics, "Cannot return null from a non-@Nullable component method");
    return EarningCertificatePresenterFactory.providePresenter(
        module,
        earningCertificateRepository,
        uiScheduler,
        ioScheduler,
        analytics);
  }

  private EarningCertificateListFragment injectMembers(
      EarningCertificateListFragment instance) {
    // The presenter is injected first, then analytics, which is fetched a second time apart from
    // the one in createPresenter.
    EarningCertificateListFragment_MembersInjector.injectPresenter(
        instance, createPresenter());
    AnalyticsTracker analytics = appComponent.analytics();
    d_2.c(analytics, "Cannot return null from a non-@Nullable component method");
    EarningCertificateListFragment_MembersInjector.injectAnalytics(
        instance, analytics);
    return instance;
  }

  @Override
  public void inject(EarningCertificateListFragment fragment) {
    injectMembers(fragment);
  }

  /**
   * Setters pass their argument to d_2.b before storing it; calling one again replaces the earlier
   * value.
   */
  public static final class Builder {
    private EarningCertificateListModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      d_2.b(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Only module falls back to a new instance; appComponent has no default and is passed to d_2.a
     * first.
     */
    public EarningCertificateListInjector build() {
      if (module == null) {
        this.module = new EarningCertificateListModule();
      }
      d_2.a(appComponent, AppComponent.class);
      return new EarningCertificateListComponentImpl(module, appComponent);
    }

    public Builder module(EarningCertificateListModule module) {
      d_2.b(module);
      this.module = module;
      return this;
    }
  }
}
