/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * Behind it stands a small list of addresses (net/PlacesClient.java), searched as the service would.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/** Entry point: holds the API key given to initialize and hands out clients. */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API key cannot be null or empty.");
        }
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient.AddressListClient();
    }
}
