/*
 * Lets Dagger obtain the TorriNixDatabase by calling DatabaseModule.database with a Context
 * resolved at get() time. get() forwards to the static provideDatabase, which throws
 * NullPointerException if the module returns null. The factory keeps no database instance, so
 * repeated get() calls ask the module each time.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TorriNixDatabaseFactory implements Factory<TorriNixDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> context;

  public TorriNixDatabaseFactory(
      DatabaseModule module,
      Provider<Context> context
  ) {
    this.module = module;

    this.context = context;
  }

  public static TorriNixDatabaseFactory create(
      DatabaseModule module,
      Provider<Context> context
  ) {
    return new TorriNixDatabaseFactory(module, context);
  }

  public static TorriNixDatabase provideDatabase(
      DatabaseModule module,
      Context context
  ) {
    // The resulting database is the input that the DAO helpers in this package take.
    TorriNixDatabase database = module.database(context);
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }

  @Override
  public TorriNixDatabase get() {
    return provideDatabase(
        module,
        context.get()
    );
  }
}
