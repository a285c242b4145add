/*
 * Supplies an RxJava Scheduler by calling AppModule.ioScheduler(); get() forwards to the static
 * provideIoScheduler, which throws NullPointerException if that call returns null.
 */
package au.com.lordaro.torrinix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class MainSchedulerProvider implements Factory<Scheduler> {
  private final AppModule module;

  public MainSchedulerProvider(AppModule module) {
    this.module = module;
  }

  public static MainSchedulerProvider create(AppModule module) {
    return new MainSchedulerProvider(module);
  }

  public static Scheduler provideIoScheduler(AppModule module) {
    // The scheduler comes from ioScheduler(), so code that injects this factory gets that
    // scheduler whatever the class name suggests.
    return Preconditions.checkNotNull(module.ioScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Scheduler get() {
    return provideIoScheduler(this.module);
  }
}
