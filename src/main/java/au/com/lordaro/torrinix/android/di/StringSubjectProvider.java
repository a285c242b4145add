/*
 * Supplies a BehaviorSubject of strings from RepositoryModule.repoChangeListener(); get()
 * delegates to the static provideStringSubject, which throws NullPointerException if the result is
 * null.
 */
package au.com.lordaro.torrinix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Its Factory type matches the Provider<BehaviorSubject<String>> that both ContextServiceProvider
 * and UserTorrinixProvider accept, so one instance can feed both.
 */
public final class StringSubjectProvider implements Factory<BehaviorSubject<String>> {
  private final RepositoryModule module;

  public StringSubjectProvider(RepositoryModule module) {
    this.module = module;
  }

  public static StringSubjectProvider create(RepositoryModule module) {
    return new StringSubjectProvider(module);
  }

  public static BehaviorSubject<String> provideStringSubject(RepositoryModule module) {
    return Preconditions.checkNotNull(module.repoChangeListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BehaviorSubject<String> get() {
    return provideStringSubject(this.module);
  }
}
