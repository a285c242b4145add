/*
 * Provides static setters that write the presenter and analytics fields of a
 * SatisfactionSurveyDialog. DaggerPresenterComponent calls them, presenter first, when injecting a
 * dialog. Neither setter checks for null.
 */
package au.com.lordaro.torrinix.android.injection.members;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.satisfaction.presenter.SurveyPresenter;
import dagger.MembersInjector;

public abstract class AnalyticsPresenterInjector implements MembersInjector<SatisfactionSurveyDialog> {
    public static void injectPresenter(SatisfactionSurveyDialog instance, SurveyPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalytics(SatisfactionSurveyDialog instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
