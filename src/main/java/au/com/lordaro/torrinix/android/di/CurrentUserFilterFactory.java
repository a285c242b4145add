/*
 * Supplies a BehaviorSubject of CurrentUser for injection: get() pulls a fresh CurrentUser from
 * userProvider on every call and hands it to the module's provideCurrentUserSubject. Because each
 * call reaches the module again, whether an earlier subject is reused depends on the module, not
 * on this class.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.user.model.CurrentUser;
import io.reactivex.subjects.BehaviorSubject;

public final class CurrentUserFilterFactory implements dagger.internal.Factory<BehaviorSubject<CurrentUser>> {
  private final AppModule2 module;

  private final javax.inject.Provider<CurrentUser> userProvider;

  public CurrentUserFilterFactory(AppModule2 module, javax.inject.Provider<CurrentUser> userProvider) {
    this.module = module;
    this.userProvider = userProvider;
  }

  @Override
  public BehaviorSubject<CurrentUser> get() {
    return provideCurrentUserFilter(module, userProvider.get());
  }

  public static CurrentUserFilterFactory create(AppModule2 module, javax.inject.Provider<CurrentUser> userProvider) {  
    return new CurrentUserFilterFactory(module, userProvider);
  }

  public static BehaviorSubject<CurrentUser> provideCurrentUserFilter(AppModule2 instance, CurrentUser user) {
    // A null from the module makes checkNotNull throw a NullPointerException carrying this message
    // instead of injecting null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideCurrentUserSubject(user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
