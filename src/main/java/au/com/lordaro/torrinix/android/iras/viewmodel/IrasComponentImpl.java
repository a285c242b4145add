/*
 * Fills an IrasListFragment's dependencies each time the fragment reports through onIrasListReady
 * that it is ready. A Builder collects the Iras module, the widget module and the app component,
 * and build() stops with an IllegalStateException if any of them is unset. Each injection asks the
 * Iras module for a list view model, gets a toolbar view model from EventBusFactory using the
 * widget module, and takes analytics from the app component, then sets all three on the fragment.
 */
package au.com.lordaro.torrinix.android.iras.viewmodel;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.iras.list.IrasListViewModel;
import au.com.lordaro.torrinix.android.iras.view.fragment.IrasListFragment;
import au.com.lordaro.torrinix.android.iras.view.fragment.IrasListFragment_MembersInjector;
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider;
import au.com.lordaro.torrinix.android.widget.di.EventBusFactory;

import dagger.internal.Preconditions;

/**
 * Builder.build() hands this out only as an IrasListCallback, so callers reach injection solely
 * through onIrasListReady.
 */
public final class IrasComponentImpl implements IrasListCallback {
  private final AppComponent appComponent;

  private final IrasViewModelProvider module;

  private final ActivityViewModelProvider widgetModule;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected any null
   * argument.
   */
  private IrasComponentImpl(IrasViewModelProvider module, ActivityViewModelProvider widgetModule,
      AppComponent appComponent) {

    this.appComponent = appComponent;
    this.module = module;
    this.widgetModule = widgetModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets the view model, toolbar view model and analytics in that order, and returns the same
   * fragment it was given.
   */
  private IrasListFragment injectIrasListFragment(IrasListFragment instance) {
    IrasListFragment_MembersInjector.injectViewModel(instance, createPresenter());
    IrasListFragment_MembersInjector.injectToolbarViewModel(instance, EventBusFactory.provideEventBus(widgetModule));
    IrasListFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(
        appComponent.analytics(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Nothing is cached here, so every injection asks the module again. Each app-component value is
   * null-checked first. ioScheduler must come before uiScheduler to match providePresenter,
   * because both are Schedulers and a swap would still compile.
   */
  private IrasListViewModel createPresenter() {
    return IrasPresenterFactory.providePresenter(module, Preconditions.checkNotNull(
        appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.analytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.employeeRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void onIrasListReady(IrasListFragment fragment) {
    injectIrasListFragment(fragment);
  }

  public static final class Builder {
    private IrasViewModelProvider module;

    private ActivityViewModelProvider widgetModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(IrasViewModelProvider module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setWidgetModule(ActivityViewModelProvider widgetModule) {
      this.widgetModule = Preconditions.checkNotNull(widgetModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks module, widget module and app component in that order, and throws
     * IllegalStateException naming the first one that is unset.
     */
    public IrasListCallback build() {
      Preconditions.checkBuilderRequirement(module, IrasViewModelProvider.class);
      Preconditions.checkBuilderRequirement(widgetModule, ActivityViewModelProvider.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new IrasComponentImpl(module, widgetModule, appComponent);
    }
  }
}
