package au.com.lordaro.torrinix.android.document.component;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.documentlist.presenter.AbstractDocumentListPresenter;
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Provides the document list presenter from its module.
 */
public abstract class DocumentPresenterFactory implements dagger.internal.Factory<AbstractDocumentListPresenter> {
  /**
   * Static and stateless: it delegates to the module's createPresenter and passes the result to
   * Preconditions.checkNotNull before returning it. A null instance throws NullPointerException at the call.
   */
  public static AbstractDocumentListPresenter providePresenter(
      DocumentListPresenterFactory instance,
      DocumentRepository documentRepository,
      Scheduler uiScheduler,
      Scheduler ioScheduler,
      AnalyticsTracker analytics,
      EmployeeRepository employeeRepository) {
    AbstractDocumentListPresenter presenter =
        instance.createPresenter(documentRepository, uiScheduler, ioScheduler, analytics, employeeRepository);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
