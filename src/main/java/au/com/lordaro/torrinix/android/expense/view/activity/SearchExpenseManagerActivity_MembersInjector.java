/*
 * Provides static setters for the brandingPresenter and presenter fields of a
 * SearchExpenseManagerActivity. The class is abstract with no injectMembers body, so callers use
 * the two setters directly.
 */
package au.com.lordaro.torrinix.android.expense.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.createeditexpense.ManagerExpenseListPresenter;

import dagger.MembersInjector;

public abstract class SearchExpenseManagerActivity_MembersInjector implements MembersInjector<SearchExpenseManagerActivity> {
    public static void injectUserSession(SearchExpenseManagerActivity instance, BrandingPresenter brandingPresenter) {
        instance.brandingPresenter = brandingPresenter;
    }

    /**
     * Stores the ManagerExpenseListPresenter in the presenter field, replacing any existing value.
     */
    public static void injectSearchRepository(SearchExpenseManagerActivity instance, ManagerExpenseListPresenter managerExpenseListPresenter) {
        instance.presenter = managerExpenseListPresenter;
    }
}
