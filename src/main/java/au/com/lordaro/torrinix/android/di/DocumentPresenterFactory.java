/*
 * Holds one static helper that builds a DocumentRepository through
 * AppModule2.provideDocumentUseCase, passing its six values straight through in order. One of
 * those values is an already-built DashboardRepository, so that repository must exist first. The
 * class keeps no state and implements no Provider, so callers must resolve every argument
 * themselves; a null result from the module throws NullPointerException.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.document.DocumentService;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class DocumentPresenterFactory {

  public static DocumentRepository provideDocumentPresenter(
          AppModule2 module,
          DocumentService documentService,
          Scheduler scheduler,
          CurrentUser currentUser,
          SettingsStore settingsStore,
          Context context,
          DashboardRepository dashboardRepository
  ) {
    DocumentRepository documentRepository = module.provideDocumentUseCase(documentService,
        scheduler, currentUser, settingsStore, context, dashboardRepository);
    Preconditions.checkNotNull(documentRepository, "Cannot return null from a non-@Nullable @Provides method");
    return documentRepository;
  }
}
