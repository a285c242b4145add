package au.com.lordaro.torrinix.android.document.component;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.documentlist.presenter.AbstractDocumentListPresenter;
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;

import g.b.d_2;

import i.a.r;

/**
 * Provides the document list presenter from its module.
 */
public final class DocumentPresenterFactory implements g.b.b<AbstractDocumentListPresenter> {
  /**
   * Static and stateless: it delegates to the module's createPresenter and passes the result to
   * d_2.c before returning it. A null instance throws NullPointerException at the call.
   */
  public static AbstractDocumentListPresenter providePresenter(
      DocumentListPresenterFactory instance,
      DocumentRepository documentRepository,
      r uiScheduler,
      r ioScheduler,
      AnalyticsTracker analytics,
      EmployeeRepository employeeRepository) {
    AbstractDocumentListPresenter presenter =
        instance.createPresenter(documentRepository, uiScheduler, ioScheduler, analytics, employeeRepository);
    d_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
