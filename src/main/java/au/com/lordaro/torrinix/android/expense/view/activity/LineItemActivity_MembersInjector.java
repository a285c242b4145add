/*
 * Provides two static setters that write a LineItemActivity's mBrandingPresenter and mPresenter
 * fields. The class is abstract and adds no injectMembers of its own.
 */
package au.com.lordaro.torrinix.android.expense.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.createeditexpense.BaseExpensePresenter;

import dagger.MembersInjector;

public abstract class LineItemActivity_MembersInjector implements MembersInjector<LineItemActivity> {
    public static void injectUserSession(LineItemActivity instance, BrandingPresenter brandingPresenter) {
        instance.mBrandingPresenter = brandingPresenter;
    }

    /**
     * A plain assignment that overwrites any earlier presenter without a null check.
     */
    public static void injectExpenseRepository(LineItemActivity instance, BaseExpensePresenter presenter) {
        instance.mPresenter = presenter;
    }
}
