/*
 * Writes a RatingPresenter into the presenter field of a PlaystoreRateAppDialogFragment.
 * DaggerReportsComponent calls it with a newly built presenter.
 */
package au.com.lordaro.torrinix.android.playstore.dialog;

import au.com.lordaro.torrinix.android.rating.presenter.RatingPresenter;

import dagger.MembersInjector;

public abstract class ReportsFragment_MembersInjector
    implements MembersInjector<PlaystoreRateAppDialogFragment> {

  public static void injectPresenter(
      PlaystoreRateAppDialogFragment instance, RatingPresenter presenter) {
    instance.presenter = presenter;
  }
}
