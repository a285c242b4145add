package au.com.lordaro.torrinix.android.dashboard.task;

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import dagger.MembersInjector;

public abstract class DashboardSyncRxWorker_MembersInjector implements MembersInjector<DashboardSyncRxWorker> {
    /**
     * Stores the given DashboardRepository in the worker's dashboardUsecase field, unchecked.
     */
    public static void injectSyncHelper(DashboardSyncRxWorker instance, DashboardRepository syncHelper) {
        instance.dashboardUsecase = syncHelper;
    }
}
