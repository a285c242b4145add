/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * Behind it stands a small list of addresses (net/PlacesClient.java), searched as the service would.
 */
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/** One part of a place's address (street number, route, locality, ...) with its types. */
public final class AddressComponent {

    private final String name;
    @Nullable
    private final String shortName;
    private final List<String> types;

    public AddressComponent(String name, @Nullable String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = Collections.unmodifiableList(types);
    }

    public String getName() {
        return name;
    }

    @Nullable
    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
