/*
 * Declares the single call that fills a SearchLeaveManagerActivity's dependencies.
 */
package au.com.lordaro.torrinix.android.leave.presenter.factory;

import au.com.lordaro.torrinix.android.leave.view.activity.SearchLeaveManagerActivity;

public interface SearchLeaveManagerComponent {
  void inject(SearchLeaveManagerActivity activity);
}
