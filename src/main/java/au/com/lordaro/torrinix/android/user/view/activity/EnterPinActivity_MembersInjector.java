package au.com.lordaro.torrinix.android.user.view.activity;

import au.com.lordaro.torrinix.android.pin.PinEntryPresenter;

public final class EnterPinActivity_MembersInjector
    implements g.a<EnterPinActivity> {

  /**
   * This assigns the activity's presenter field directly and overwrites any earlier value.
   */
  public static void injectPresenter(
      EnterPinActivity instance, PinEntryPresenter presenter) {
    instance.presenter = presenter;
  }
}
