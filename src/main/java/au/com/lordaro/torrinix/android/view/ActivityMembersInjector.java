/*
 * Assigns fields of FragmentWrapperActivity directly: injectRouter sets mBrandingPresenter to a
 * BrandingPresenter, and injectEventBus sets toolbarViewModel to a DistinctFlagViewModel. Neither
 * method checks its argument for null.
 */
package au.com.lordaro.torrinix.android.view;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;

public abstract class ActivityMembersInjector implements dagger.MembersInjector<FragmentWrapperActivity> {
    public static void injectRouter(FragmentWrapperActivity instance, BrandingPresenter mBrandingPresenter) {
        instance.mBrandingPresenter = mBrandingPresenter;
    }

    public static void injectEventBus(FragmentWrapperActivity instance, app.viewmodel.DistinctFlagViewModel toolbarViewModel) {
        instance.toolbarViewModel = toolbarViewModel;
    }

}
