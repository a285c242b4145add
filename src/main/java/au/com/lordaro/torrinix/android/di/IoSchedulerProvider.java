/*
 * Supplies an RxJava Scheduler by calling AppModule.uiScheduler(); get() and the static
 * provideUiScheduler return the same module result, and the static form serves callers that
 * already hold the module.
 */
package au.com.lordaro.torrinix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class IoSchedulerProvider implements Factory<Scheduler> {
  private final AppModule module;

  public IoSchedulerProvider(AppModule module) {
    this.module = module;
  }

  public static IoSchedulerProvider create(AppModule module) {
    return new IoSchedulerProvider(module);
  }

  public static Scheduler provideUiScheduler(AppModule module) {
    // The scheduler comes from uiScheduler(), so code that injects this factory gets that
    // scheduler whatever the class name suggests.
    return Preconditions.checkNotNull(module.uiScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Scheduler get() {
    return provideUiScheduler(this.module);
  }
}
