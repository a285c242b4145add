package au.com.lordaro.torrinix.android.earningcertificate.component;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.earningcertificate.presenter.BaseEarningCertificateListPresenter;
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepository;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Provides the earning certificate list presenter from its module.
 */
public abstract class EarningCertificatePresenterFactory implements dagger.internal.Factory<BaseEarningCertificateListPresenter> {
  /**
   * Forwards the four dependencies unchanged to the module's providePresenter and passes the
   * result to Preconditions.checkNotNull. A null instance throws NullPointerException.
   */
  public static BaseEarningCertificateListPresenter providePresenter(
      EarningCertificateListModule instance,
      EarningCertificateRepository earningCertificateRepository,
      Scheduler uiScheduler,
      Scheduler ioScheduler,
      AnalyticsTracker analytics) {
    BaseEarningCertificateListPresenter presenter =
        instance.providePresenter(earningCertificateRepository, uiScheduler, ioScheduler, analytics);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
