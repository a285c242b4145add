package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.timesheet.data.AttachmentApi;

public final class TimesheetPresenterFactory implements g.b.b<AttachmentApi> {
  private final AppModule2 module;
  private final j.a.a<i.a.r> scheduler;
  private final j.a.a<SettingsStore> settingsStore;

  public TimesheetPresenterFactory(
      AppModule2 module,
      j.a.a<i.a.r> scheduler,
      j.a.a<SettingsStore> settingsStore
  ) {
    this.module = module;

    this.scheduler = scheduler;
    this.settingsStore = settingsStore;
  }

  public static TimesheetPresenterFactory create(
      AppModule2 module,
      j.a.a<i.a.r> scheduler,
      j.a.a<SettingsStore> settingsStore
  ) {
    return new TimesheetPresenterFactory(module, scheduler, settingsStore);
  }

  /**
   * Only the scheduler and the settings store feed provideTimesheetAttachmentRepository. A null
   * AttachmentApi breaks the contract named in the message.
   */
  public static AttachmentApi provideTimesheetPresenter(
      AppModule2 module,
      i.a.r scheduler,
      SettingsStore settingsStore
  ) {
    AttachmentApi attachmentApi =
        module.provideTimesheetAttachmentRepository(scheduler, settingsStore);
    g.b.d_2.c(attachmentApi, "Cannot return null from a non-@Nullable @Provides method");
    return attachmentApi;
  }

  /**
   * Both providers are read again on each call, so every call builds through the module anew.
   */
  @Override
  public AttachmentApi get() {
    return provideTimesheetPresenter(
        module,
        scheduler.get(),
        settingsStore.get()
    );
  }
}
