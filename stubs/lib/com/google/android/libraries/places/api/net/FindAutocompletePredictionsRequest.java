/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * Behind it stands a small list of addresses (net/PlacesClient.java), searched as the service would.
 */
package com.google.android.libraries.places.api.net;

import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An autocomplete query: the typed text, the session, the kind of result and the countries. */
public final class FindAutocompletePredictionsRequest {

    @Nullable
    private final String query;
    @Nullable
    private final AutocompleteSessionToken sessionToken;
    @Nullable
    private final TypeFilter typeFilter;
    private final List<String> countries;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.sessionToken = builder.sessionToken;
        this.typeFilter = builder.typeFilter;
        this.countries = builder.countries;
    }

    @Nullable
    public String getQuery() {
        return query;
    }

    public List<String> getCountries() {
        return countries;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;
        private AutocompleteSessionToken sessionToken;
        private TypeFilter typeFilter;
        private List<String> countries = Collections.emptyList();

        public Builder setQuery(@Nullable String query) {
            this.query = query;
            return this;
        }

        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setTypeFilter(@Nullable TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setCountries(String... countries) {
            this.countries = Collections.unmodifiableList(Arrays.asList(countries));
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
