package au.com.lordaro.torrinix.android.view.common;

import au.com.lordaro.torrinix.android.TransitionManager;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase;

/**
 * Setters for the fields every BaseActivity shares. DashboardActivityComponent calls all four
 * before it sets any subclass fields.
 */
public final class CommonActivityMembersInjector implements g.a<BaseActivity> {

    public static void injectAnalytics(BaseActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectSessionStore(BaseActivity instance, SessionUseCase sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }

    /**
     * Stores the AuthRepository in userRepository.
     */
    public static void injectNavigator(BaseActivity instance, AuthRepository userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * Stores the TransitionManager in activityLauncher.
     */
    public static void injectAppConfig(BaseActivity instance, TransitionManager activityLauncher) {
        instance.activityLauncher = activityLauncher;
    }
}
