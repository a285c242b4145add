/*
 * Declares the one call that fills an AddEditLeaveFragment's dependencies.
 */
package au.com.lordaro.torrinix.android.leave.presenter.factory;

import au.com.lordaro.torrinix.android.leave.view.fragment.AddEditLeaveFragment;

public interface AddEditLeaveComponent {
  void inject(AddEditLeaveFragment fragment);
}
