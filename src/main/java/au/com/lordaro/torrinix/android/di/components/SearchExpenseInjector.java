package au.com.lordaro.torrinix.android.di.components;

import au.com.lordaro.torrinix.android.expense.view.activity.SearchExpenseManagerActivity;

/**
 * <p>This component injects dependencies into {@link SearchExpenseManagerActivity}</p>
 *
 * @see SearchExpenseInjectorImpl for implementation
 */
public interface SearchExpenseInjector {
    /**
     * Sets all injected fields of the given activity in one call.
     */
    void inject(SearchExpenseManagerActivity activity);
}
