/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * Behind it stands a small list of addresses (net/PlacesClient.java), searched as the service would.
 */
package com.google.android.libraries.places.api.net;

import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;

import java.util.Collections;
import java.util.List;

/** Asks for the given fields of the place with the given id. */
public final class FetchPlaceRequest {

    private final String placeId;
    private final List<Place.Field> placeFields;
    @Nullable
    private final AutocompleteSessionToken sessionToken;

    private FetchPlaceRequest(Builder builder) {
        this.placeId = builder.placeId;
        this.placeFields = builder.placeFields;
        this.sessionToken = builder.sessionToken;
    }

    public static Builder builder(String placeId, List<Place.Field> placeFields) {
        return new Builder(placeId, placeFields);
    }

    public String getPlaceId() {
        return placeId;
    }

    public static final class Builder {
        private final String placeId;
        private final List<Place.Field> placeFields;
        private AutocompleteSessionToken sessionToken;

        private Builder(String placeId, List<Place.Field> placeFields) {
            this.placeId = placeId;
            this.placeFields = Collections.unmodifiableList(placeFields);
        }

        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FetchPlaceRequest build() {
            return new FetchPlaceRequest(this);
        }
    }
}
