/*
 * Fills the injectable fields of an IrasListFragment. The injector keeps three providers, and
 * injectMembers asks each for a value and writes it straight into the fragment's viewModel,
 * toolbarViewModel and analytics fields, in that order. Each static inject method does a single
 * assignment and can be called on its own.
 */
package au.com.lordaro.torrinix.android.iras.view.fragment;

import app.viewmodel.DistinctFlagViewModel;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.iras.list.IrasListViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IrasListFragment_MembersInjector implements MembersInjector<IrasListFragment> {
  private final Provider<IrasListViewModel> viewModelProvider;

  private final Provider<DistinctFlagViewModel> toolbarViewModelProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public IrasListFragment_MembersInjector(Provider<IrasListViewModel> viewModelProvider,
      Provider<DistinctFlagViewModel> toolbarViewModelProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.toolbarViewModelProvider = toolbarViewModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<IrasListFragment> create(
      Provider<IrasListViewModel> viewModelProvider,
      Provider<DistinctFlagViewModel> toolbarViewModelProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new IrasListFragment_MembersInjector(viewModelProvider, toolbarViewModelProvider, analyticsProvider);
  }

  /**
   * Plain field assignment with no null check: a null tracker is stored as it is and replaces any
   * earlier value.
   */
  public static void injectAnalytics(IrasListFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectToolbarViewModel(IrasListFragment instance,
      DistinctFlagViewModel toolbarViewModel) {
    instance.toolbarViewModel = toolbarViewModel;
  }

  public static void injectViewModel(IrasListFragment instance, IrasListViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(IrasListFragment instance) {
    // Each provider is asked once per injectMembers call, so injecting the same fragment twice
    // replaces all three fields with whatever the providers return at that time.
    injectViewModel(instance, viewModelProvider.get());
    injectToolbarViewModel(instance, toolbarViewModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
