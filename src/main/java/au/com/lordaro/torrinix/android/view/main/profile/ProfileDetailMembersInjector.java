/*
 * Static setters that write a Navigator into appNavigator and a BrandingPresenter into
 * mBrandingPresenter on ProfileDetailActivity, with no null check. Each call replaces whatever
 * value the field already held.
 */
package au.com.lordaro.torrinix.android.view.main.profile;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.navigation.Navigator;
import dagger.MembersInjector;

public abstract class ProfileDetailMembersInjector implements MembersInjector<ProfileDetailActivity> {

    public static void injectAppNavigation(ProfileDetailActivity instance, Navigator appNavigator) {
        instance.appNavigator = appNavigator;
    }

    /**
     * Sets mBrandingPresenter, whatever the method name suggests.
     */
    public static void injectRouter(ProfileDetailActivity instance,
                                    BrandingPresenter brandingPresenter) {
        instance.mBrandingPresenter = brandingPresenter;
    }
}
