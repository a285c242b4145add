/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * Behind it stands a small list of addresses (AddressListClient below), searched as the service would.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Runs Places queries; each answer arrives through a Task. */
public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    /**
     * The client Places.createClient hands out, over a small list of Australian and New Zealand
     * addresses. A query's words must all stand in an address (in the query's countries, when it
     * names any) for it to be suggested; a fetch gives the address's components, and an unknown
     * id fails as the SDK does.
     */
    final class AddressListClient implements PlacesClient {

        private static final List<List<AddressComponent>> ADDRESSES = Arrays.asList(
                address("12", "Harbour Street", null, "Haymarket", "New South Wales", "NSW", "2000", "Australia", "AU"),
                address("3", "Campbell Parade", null, "Bondi Beach", "New South Wales", "NSW", "2026", "Australia", "AU"),
                address("88", "Collins Street", null, "Melbourne", "Victoria", "VIC", "3000", "Australia", "AU"),
                address("20", "Queen Street", "Auckland Central", "Auckland", "Auckland", null, "1010", "New Zealand", "NZ"));

        private static List<AddressComponent> address(String number, String route, String sublocality, String locality,
                                                      String state, String stateShort, String postcode, String country, String countryCode) {
            List<AddressComponent> parts = new ArrayList<>();
            parts.add(new AddressComponent(number, number, Arrays.asList("street_number")));
            parts.add(new AddressComponent(route, route, Arrays.asList("route")));
            if (sublocality != null) parts.add(new AddressComponent(sublocality, sublocality, Arrays.asList("sublocality", "political")));
            parts.add(new AddressComponent(locality, locality, Arrays.asList("locality", "political")));
            parts.add(new AddressComponent(state, stateShort, Arrays.asList("administrative_area_level_1", "political")));
            parts.add(new AddressComponent(country, countryCode, Arrays.asList("country", "political")));
            parts.add(new AddressComponent(postcode, postcode, Arrays.asList("postal_code")));
            return parts;
        }

        private static String part(List<AddressComponent> address, String type, boolean shortName) {
            for (AddressComponent c : address) {
                if (c.getTypes().contains(type)) return shortName && c.getShortName() != null ? c.getShortName() : c.getName();
            }
            return null;
        }

        /** The id of an address: its place in the list. */
        private static String placeId(int index) {
            return "place-" + index;
        }

        private static AutocompletePrediction prediction(int index) {
            List<AddressComponent> a = ADDRESSES.get(index);
            String state = part(a, "administrative_area_level_1", true);
            String area = part(a, "locality", false) + (state == null || state.equals(part(a, "locality", false)) ? "" : " " + state);
            return new AutocompletePrediction(placeId(index), part(a, "street_number", false) + " " + part(a, "route", false),
                    area + ", " + part(a, "country", false));
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            String query = request.getQuery() == null ? "" : request.getQuery().toLowerCase(Locale.ROOT);
            List<String> words = new ArrayList<>();
            for (String word : query.split("[\\s,]+")) if (!word.isEmpty()) words.add(word);
            List<AutocompletePrediction> found = new ArrayList<>();
            for (int i = 0; i < ADDRESSES.size() && !words.isEmpty(); i++) {
                if (!request.getCountries().isEmpty() && !request.getCountries().contains(part(ADDRESSES.get(i), "country", true))) continue;
                String text = prediction(i).getFullText(null).toString().toLowerCase(Locale.ROOT) + " " + part(ADDRESSES.get(i), "postal_code", false);
                boolean all = true;
                for (String word : words) all &= text.contains(word);
                if (all) found.add(prediction(i));
            }
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(found));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            for (int i = 0; i < ADDRESSES.size(); i++) {
                if (placeId(i).equals(request.getPlaceId())) {
                    return Tasks.forResult(FetchPlaceResponse.newInstance(new Place(new AddressComponents(ADDRESSES.get(i)))));
                }
            }
            return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no place with id " + request.getPlaceId()));
        }
    }
}
