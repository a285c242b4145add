/*
 * Fills the presenter, toolbar view model and analytics tracker fields of an
 * EditEmergencyContactDetailsFragment from Dagger providers. The providers are stored at
 * construction but not resolved there; injectMembers asks each one for a value on every call and
 * hands it to the matching static setter. Those setters assign the fragment's fields directly, so
 * the fields must be reachable from this package. The static setters can also be called on their
 * own to set a single field without going through any provider.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.emergencycontacts.presenter.EditEmergencyContactDetailsPresenter;
import app.viewmodel.DistinctFlagViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditEmergencyContactDetailsFragment_MembersInjector implements MembersInjector<EditEmergencyContactDetailsFragment> {
    /**
     * Kept unresolved until injection, so get() is called once for each fragment this injector
     * fills.
     */
    private final Provider<EditEmergencyContactDetailsPresenter> presenterProvider;

    private final Provider<DistinctFlagViewModel> toolbarViewModelProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public EditEmergencyContactDetailsFragment_MembersInjector(
        Provider<EditEmergencyContactDetailsPresenter> presenterProvider,
        Provider<DistinctFlagViewModel> toolbarViewModelProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.toolbarViewModelProvider = toolbarViewModelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Only wraps the constructor; the returned injector can be reused across many fragment
     * instances.
     */
    public static MembersInjector<EditEmergencyContactDetailsFragment> create(
        Provider<EditEmergencyContactDetailsPresenter> presenterProvider,
        Provider<DistinctFlagViewModel> toolbarViewModelProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new EditEmergencyContactDetailsFragment_MembersInjector(presenterProvider,
            toolbarViewModelProvider, analyticsProvider);
    }

    public static void injectAnalytics(EditEmergencyContactDetailsFragment editEmergencyContactDetailsFragment,
        AnalyticsTracker analytics) {
        editEmergencyContactDetailsFragment.analytics = analytics;
    }

    public static void injectPresenter(EditEmergencyContactDetailsFragment editEmergencyContactDetailsFragment,
        EditEmergencyContactDetailsPresenter presenter) {
        editEmergencyContactDetailsFragment.presenter = presenter;
    }

    public static void injectToolbarViewModel(EditEmergencyContactDetailsFragment editEmergencyContactDetailsFragment,
        DistinctFlagViewModel toolbarViewModel) {
        editEmergencyContactDetailsFragment.toolbarViewModel = toolbarViewModel;
    }

    @Override
    public void injectMembers(EditEmergencyContactDetailsFragment instance) {
        // Runs presenter, then toolbar view model, then analytics, each get() just before its
        // field is written, so a provider that throws leaves the later fields unset.
        injectPresenter(instance, presenterProvider.get());
        injectToolbarViewModel(instance, toolbarViewModelProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }
}
