package au.com.lordaro.torrinix.android.document.component;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.documentlist.presenter.AbstractDocumentListPresenter;
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository;
import au.com.lordaro.torrinix.android.document.view.fragment.DocumentListFragment;
import au.com.lordaro.torrinix.android.document.view.fragment.DocumentListFragment_MembersInjector;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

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
   * Builds a new presenter on each call; nothing is cached. Each dependency is passed to Preconditions.checkNotNull
   * before the next one is fetched.
   */
  private AbstractDocumentListPresenter createPresenter() {
    DocumentRepository documentRepository = appComponent.appCache();
    Preconditions.checkNotNull(documentRepository, "Cannot return null from a non-@Nullable component method");
    Scheduler uiScheduler = appComponent.uiScheduler();
    Preconditions.checkNotNull(uiScheduler, "Cannot return null from a non-@Nullable component method");
    Scheduler ioScheduler = appComponent.ioScheduler();
    Preconditions.checkNotNull(ioScheduler, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analytics = appComponent.analytics();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    EmployeeRepository employeeRepository = appComponent.employeeRepository();
    Preconditions.checkNotNull(employeeRepository, "Cannot return null from a non-@Nullable component method");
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
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    DocumentListFragment_MembersInjector.injectAnalytics(
        instance, analytics);
    return instance;
  }

  @Override
  public void inject(DocumentListFragment fragment) {
    injectMembers(fragment);
  }

  /**
   * Setters pass their argument to Preconditions.checkNotNull before storing it; a later call to the same setter
   * replaces the value.
   */
  public static final class Builder {
    private DocumentListPresenterFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * module is optional and falls back to a new instance. appComponent has no default and goes to
     * Preconditions.checkBuilderRequirement before the component is built.
     */
    public DocumentListInjector build() {
      if (module == null) {
        this.module = new DocumentListPresenterFactory();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DocumentListComponentImpl(module, appComponent);
    }

    public Builder module(DocumentListPresenterFactory module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
