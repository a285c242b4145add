package au.com.lordaro.torrinix.android.document.component;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.documentlist.presenter.AbstractDocumentListPresenter;
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository;
import au.com.lordaro.torrinix.android.document.view.fragment.DocumentListFragment;
import au.com.lordaro.torrinix.android.document.view.fragment.DocumentListFragment_MembersInjector;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;

import g.b.d_2;

import i.a.r;

/**
 * Injects the document list screen with dependencies taken from the app component.
 */
public final class DocumentListComponentImpl implements DocumentListInjector {
  /**
   * Set once from the builder, so every presenter this component makes comes from the same module
   * instance.
   */
  private final DocumentListPresenterFactory module;

  private final AppComponent appComponent;

  private DocumentListComponentImpl(DocumentListPresenterFactory module, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call; nothing is cached. Each dependency is passed to d_2.c
   * before the next one is fetched.
   */
  private AbstractDocumentListPresenter createPresenter() {
    DocumentRepository documentRepository = appComponent.appCache();
    d_2.c(documentRepository, "Cannot return null from a non-@Nullable component method");
    r uiScheduler = appComponent.uiScheduler();
    d_2.c(uiScheduler, "Cannot return null from a non-@Nullable component method");
    r ioScheduler = appComponent.ioScheduler();
    d_2.c(ioScheduler, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analytics = appComponent.analytics();
    d_2.c(analytics, "Cannot return null from a non-@Nullable component method");
    EmployeeRepository employeeRepository = appComponent.employeeRepository();
    d_2.c(employeeRepository, "Cannot return null from a non-@Nullable component method");
    return DocumentPresenterFactory.providePresenter(
        module,
        documentRepository,
        uiScheduler,
        ioScheduler,
        analytics,
        employeeRepository);
  }

  private DocumentListFragment injectMembers(
      DocumentListFragment instance) {
    // The presenter is injected before analytics. analytics() is fetched again here, apart from
    // the call inside createPresenter.
    DocumentListFragment_MembersInjector.injectPresenter(
        instance, createPresenter());
    AnalyticsTracker analytics = appComponent.analytics();
    d_2.c(analytics, "Cannot return null from a non-@Nullable component method");
    DocumentListFragment_MembersInjector.injectAnalytics(
        instance, analytics);
    return instance;
  }

  @Override
  public void inject(DocumentListFragment fragment) {
    injectMembers(fragment);
  }

  /**
   * Setters pass their argument to d_2.b before storing it; a later call to the same setter
   * replaces the value.
   */
  public static final class Builder {
    private DocumentListPresenterFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      d_2.b(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * module is optional and falls back to a new instance. appComponent has no default and goes to
     * d_2.a before the component is built.
     */
    public DocumentListInjector build() {
      if (module == null) {
        this.module = new DocumentListPresenterFactory();
      }
      d_2.a(appComponent, AppComponent.class);
      return new DocumentListComponentImpl(module, appComponent);
    }

    public Builder module(DocumentListPresenterFactory module) {
      d_2.b(module);
      this.module = module;
      return this;
    }
  }
}
