/*
 * Provides static setters for three fields of an ExpenseActivity: brandingPresenter, fileObtainer
 * and presenter. The class is abstract and defines no injectMembers, so only these static methods
 * can be used.
 */
package au.com.lordaro.torrinix.android.expense.view.activity;

import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseAttachmentPresenter;
import au.com.lordaro.torrinix.android.util.FileObtainer;

import dagger.MembersInjector;

public abstract class ExpenseActivity_MembersInjector implements MembersInjector<ExpenseActivity> {
    /**
     * This assigns the field directly; it does not check for null and it replaces any earlier
     * value.
     */
    public static void injectUserSession(ExpenseActivity instance, BrandingPresenter brandingPresenter) {
        instance.brandingPresenter = brandingPresenter;
    }

    public static void injectExpenseNavigator(ExpenseActivity instance, FileObtainer fileObtainer) {
        instance.fileObtainer = fileObtainer;
    }

    public static void injectExpenseRepository(ExpenseActivity instance, ExpenseAttachmentPresenter presenter) {
        instance.presenter = presenter;
    }
}
