/*
 * Creates a SurveyPresenter by handing a satisfaction repository, UI scheduler and tracker to a
 * SurveyModule's providePresenter, and refuses a null result.
 */
package au.com.lordaro.torrinix.android.injection.component;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.satisfaction.presenter.SurveyPresenter;
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class PresenterFactory implements Factory<SurveyPresenter> {
    public static SurveyPresenter providePresenter(SurveyModule instance, SatisfactionRepository surveyable, Scheduler uiScheduler, AnalyticsTracker tracker) {
        // When the module returns null, checkNotNull throws NullPointerException with this
        // message, so a caller either receives a non-null presenter or gets an exception.
        return Preconditions.checkNotNull(instance.providePresenter(surveyable, uiScheduler, tracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
