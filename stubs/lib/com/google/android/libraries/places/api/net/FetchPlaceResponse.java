/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * Behind it stands a small list of addresses (net/PlacesClient.java), searched as the service would.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

/** The place a fetch found. */
public final class FetchPlaceResponse {

    private final Place place;

    private FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public static FetchPlaceResponse newInstance(Place place) {
        return new FetchPlaceResponse(place);
    }

    public Place getPlace() {
        return place;
    }
}
