/*
 * Provides a DistinctFlagViewModel by calling getViewModel on the given ActivityViewModelProvider.
 * A null result makes checkNotNull throw NullPointerException, so provideEventBus never returns
 * null.
 */
package au.com.lordaro.torrinix.android.widget.di;

import app.viewmodel.DistinctFlagViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventBusFactory implements Factory<DistinctFlagViewModel> {
    public static DistinctFlagViewModel provideEventBus(ActivityViewModelProvider instance) {
        DistinctFlagViewModel distinctFlagViewModel = instance.getViewModel();
        Preconditions.checkNotNull(distinctFlagViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return distinctFlagViewModel;
    }

}
