/*
 * Static setters that write dependencies straight into BaseActivity fields.
 * DashboardActivityComponent calls injectSessionStore, injectAnalytics, injectNavigator and
 * injectAppConfig in that order before setting DashboardActivity's own fields. No setter checks
 * its argument, so null checks happen in the component before each call.
 */
package au.com.lordaro.torrinix.android.view.common;

import au.com.lordaro.torrinix.android.TransitionManager;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase;
import dagger.MembersInjector;

import dagger.MembersInjector;

public abstract class CommonActivityMembersInjector implements MembersInjector<BaseActivity> {

    public static void injectAnalytics(BaseActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * The SessionUseCase is stored in mSessionRepository.
     */
    public static void injectSessionStore(BaseActivity instance, SessionUseCase sessionRepository) {
        instance.mSessionRepository = sessionRepository;
    }

    /**
     * Stores the AuthRepository in mUserRepository.
     */
    public static void injectNavigator(BaseActivity instance, AuthRepository userRepository) {
        instance.mUserRepository = userRepository;
    }

    /**
     * The TransitionManager is stored in activityLauncher.
     */
    public static void injectAppConfig(BaseActivity instance, TransitionManager activityLauncher) {
        instance.activityLauncher = activityLauncher;
    }
}
