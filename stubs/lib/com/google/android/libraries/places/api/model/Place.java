/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * Behind it stands a small list of addresses (net/PlacesClient.java), searched as the service would.
 */
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

/** A place found by id, carrying the fields that were asked for. */
public final class Place {

    /** Fields a fetch can ask for. */
    public enum Field {
        ADDRESS_COMPONENTS
    }

    @Nullable
    private final AddressComponents addressComponents;

    public Place(@Nullable AddressComponents addressComponents) {
        this.addressComponents = addressComponents;
    }

    @Nullable
    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
