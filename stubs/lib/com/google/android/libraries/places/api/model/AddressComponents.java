/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * Behind it stands a small list of addresses (net/PlacesClient.java), searched as the service would.
 */
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

/** The address components of a place, in order. */
public final class AddressComponents {

    private final List<AddressComponent> components;

    public AddressComponents(List<AddressComponent> components) {
        this.components = Collections.unmodifiableList(components);
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
