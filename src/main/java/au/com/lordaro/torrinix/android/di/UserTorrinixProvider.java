/*
 * Supplies a Repository from RepositoryModule.userRepository, built from a Context, the
 * CurrentUser and a BehaviorSubject of strings. Each input has its own provider field; get()
 * resolves all three and hands them to the static provideUserTorrinix, which null-checks the
 * module's result. It takes the same Context and string-subject inputs as ContextServiceProvider,
 * but uses the CurrentUser in place of the Serialiser.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.storage.Repository;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import io.reactivex.subjects.BehaviorSubject;

public final class UserTorrinixProvider implements Factory<Repository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentUser> userProvider;

  private final Provider<BehaviorSubject<String>> subjectProvider;

  public UserTorrinixProvider(RepositoryModule module,
      Provider<Context> contextProvider, Provider<CurrentUser> userProvider,
      Provider<BehaviorSubject<String>> subjectProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.subjectProvider = subjectProvider;
  }

  public static UserTorrinixProvider create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<CurrentUser> userProvider,
      Provider<BehaviorSubject<String>> subjectProvider) {
    return new UserTorrinixProvider(module, contextProvider, userProvider, subjectProvider);
  }

  public static Repository provideUserTorrinix(RepositoryModule module,
      Context context, CurrentUser currentUser, BehaviorSubject<String> stringIOSubject) {
    return Preconditions.checkNotNull(module.userRepository(context,currentUser,stringIOSubject), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Repository get() {
    // On every call the providers are queried left to right, context, then user, then subject, so
    // an exception from an earlier provider stops the later ones from running.
    return provideUserTorrinix(this.module, this.contextProvider.get(), this.userProvider.get(), this.subjectProvider.get());
  }
}
