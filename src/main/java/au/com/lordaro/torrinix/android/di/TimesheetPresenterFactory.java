/*
 * Supplies an AttachmentApi to Dagger through AppModule2.provideTimesheetAttachmentRepository,
 * which takes a Scheduler and a SettingsStore. get() resolves both providers, scheduler first, and
 * passes them with the module to the static provideTimesheetPresenter, which null-checks the
 * module's answer. No instance is cached, so each get() calls the module again.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.timesheet.data.AttachmentApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class TimesheetPresenterFactory implements Factory<AttachmentApi> {
  private final AppModule2 module;
  private final Provider<Scheduler> scheduler;
  private final Provider<SettingsStore> settingsStore;

  public TimesheetPresenterFactory(
      AppModule2 module,
      Provider<Scheduler> scheduler,
      Provider<SettingsStore> settingsStore
  ) {
    this.module = module;

    this.scheduler = scheduler;
    this.settingsStore = settingsStore;
  }

  public static TimesheetPresenterFactory create(
      AppModule2 module,
      Provider<Scheduler> scheduler,
      Provider<SettingsStore> settingsStore
  ) {
    return new TimesheetPresenterFactory(module, scheduler, settingsStore);
  }

  /**
   * Being static, it can be called without a factory instance once the values are resolved; get()
   * is one such caller.
   */
  public static AttachmentApi provideTimesheetPresenter(
      AppModule2 module,
      Scheduler scheduler,
      SettingsStore settingsStore
  ) {
    AttachmentApi attachmentApi =
        module.provideTimesheetAttachmentRepository(scheduler, settingsStore);
    Preconditions.checkNotNull(attachmentApi, "Cannot return null from a non-@Nullable @Provides method");
    return attachmentApi;
  }

  @Override
  public AttachmentApi get() {
    return provideTimesheetPresenter(
        module,
        scheduler.get(),
        settingsStore.get()
    );
  }
}
