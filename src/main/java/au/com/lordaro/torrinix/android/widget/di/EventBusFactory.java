package au.com.lordaro.torrinix.android.widget.di;

import g.b.b;
import g.b.d_2;

public final class EventBusFactory implements b<f.d.a.j.a.a> {
    /**
     * Returns the provider's view model unchanged. The check message says a null result is not
     * allowed here.
     */
    public static f.d.a.j.a.a provideEventBus(ActivityViewModelProvider instance) {
        f.d.a.j.a.a distinctFlagViewModel = instance.getViewModel();
        d_2.c(distinctFlagViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return distinctFlagViewModel;
    }

}
