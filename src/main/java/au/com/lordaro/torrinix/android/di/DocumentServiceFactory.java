/*
 * Supplies a DocumentService by passing the TorrinixApi to ServiceModule.documentService, and
 * turns a null result into a NullPointerException through checkNotNull.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;


import com.torrinix.service.document.DocumentService;

import app.network.api.TorrinixApi;

public final class DocumentServiceFactory {
  public static DocumentService provideDocumentService(ServiceModule instance, TorrinixApi client) {
    return checkNotNull(instance.documentService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
