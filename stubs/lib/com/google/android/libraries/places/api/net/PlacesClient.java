/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * There is no place search service behind it: searches answer with no results.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/** Runs Places queries; each answer arrives through a Task. */
public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    /**
     * The client Places.createClient hands out. With no search service behind it, every
     * autocomplete query finds no suggestions, and a fetch finds no place for the id, so it fails
     * as the SDK does for an unknown id.
     */
    final class NoServiceClient implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(Collections.emptyList()));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no place with id " + request.getPlaceId()));
        }
    }
}
