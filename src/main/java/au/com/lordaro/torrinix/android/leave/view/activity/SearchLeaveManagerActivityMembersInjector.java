/*
 * Writes dependencies straight into a SearchLeaveManagerActivity. injectPresenter fills the
 * brandingPresenter field, while injectLeaveManager fills the field named presenter with the leave
 * search presenter. Values are stored as given.
 */
package au.com.lordaro.torrinix.android.leave.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.leave.presenter.LeaveSearchBasePresenter;

public final class SearchLeaveManagerActivityMembersInjector {
  public static void injectPresenter(SearchLeaveManagerActivity instance, BrandingPresenter presenter) {
    instance.brandingPresenter = presenter;
  }

  public static void injectLeaveManager(SearchLeaveManagerActivity instance,
      LeaveSearchBasePresenter leaveSearchBasePresenter) {
    instance.presenter = leaveSearchBasePresenter;
  }
}
