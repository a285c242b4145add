package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.document.DocumentService;

public final class DocumentPresenterFactory implements g.b.b<DocumentRepository> {

  /**
   * Takes a resolved DashboardRepository, so one must be built before any DocumentRepository. This
   * class holds no providers; only this static path builds through it.
   */
  public static DocumentRepository provideDocumentPresenter(
          AppModule2 module,
          DocumentService documentService,
          i.a.r scheduler,
          CurrentUser currentUser,
          SettingsStore settingsStore,
          Context context,
          DashboardRepository dashboardRepository
  ) {
    DocumentRepository documentRepository = module.provideDocumentUseCase(documentService,
        scheduler, currentUser, settingsStore, context, dashboardRepository);
    g.b.d_2.c(documentRepository, "Cannot return null from a non-@Nullable @Provides method");
    return documentRepository;
  }
}
