package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.core.api.ApiClient;

import com.torrinix.service.document.DocumentService;

import dagger.internal.Factory;

public final class DocumentServiceFactory implements Factory<DocumentService> {
  /**
   * A null from documentService throws NullPointerException here instead of being injected.
   */
  public static DocumentService provideDocumentService(ServiceModule instance, ApiClient client) {
    return checkNotNull(instance.documentService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
