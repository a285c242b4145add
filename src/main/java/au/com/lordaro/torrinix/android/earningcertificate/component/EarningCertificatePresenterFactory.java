package au.com.lordaro.torrinix.android.earningcertificate.component;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.earningcertificate.presenter.BaseEarningCertificateListPresenter;
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepository;

import g.b.d_2;

import i.a.r;

/**
 * Provides the earning certificate list presenter from its module.
 */
public final class EarningCertificatePresenterFactory implements g.b.b<BaseEarningCertificateListPresenter> {
  /**
   * Forwards the four dependencies unchanged to the module's providePresenter and passes the
   * result to d_2.c. A null instance throws NullPointerException.
   */
  public static BaseEarningCertificateListPresenter providePresenter(
      EarningCertificateListModule instance,
      EarningCertificateRepository earningCertificateRepository,
      r uiScheduler,
      r ioScheduler,
      AnalyticsTracker analytics) {
    BaseEarningCertificateListPresenter presenter =
        instance.providePresenter(earningCertificateRepository, uiScheduler, ioScheduler, analytics);
    d_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
