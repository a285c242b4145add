/*
 * Writes a PinEntryPresenter into the presenter field of an EnterPinActivity, with no checks on
 * the value.
 */
package au.com.lordaro.torrinix.android.user.view.activity;

import au.com.lordaro.torrinix.android.pin.PinEntryPresenter;
import dagger.MembersInjector;

public abstract class EnterPinActivity_MembersInjector
    implements MembersInjector<EnterPinActivity> {

  public static void injectPresenter(
      EnterPinActivity instance, PinEntryPresenter presenter) {
    instance.presenter = presenter;
  }
}
