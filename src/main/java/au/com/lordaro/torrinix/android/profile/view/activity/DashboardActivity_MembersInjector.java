/*
 * Static helpers that write a Navigator, a BrandingPresenter and a BaseDashboardPresenter into
 * DashboardActivity's fields. The class is abstract and defines no injectMembers, so each helper
 * is called on its own.
 */
package au.com.lordaro.torrinix.android.profile.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.dashboard.presenter.BaseDashboardPresenter;
import au.com.lordaro.torrinix.android.navigation.Navigator;

import dagger.MembersInjector;

public abstract class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {

  /**
   * The Navigator passed here is stored in the field named userSession.
   */
  public static void injectUserSession(DashboardActivity instance, Navigator userSession) {
    instance.userSession = userSession;
  }

  public static void injectBrandingPresenter(DashboardActivity instance,
      BrandingPresenter brandingPresenter) {
    instance.brandingPresenter = brandingPresenter;
  }

  public static void injectDashboardPresenter(DashboardActivity instance,
      BaseDashboardPresenter dashboardPresenter) {
    instance.dashboardPresenter = dashboardPresenter;
  }
}
