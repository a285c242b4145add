/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * Behind it stands a small list of addresses (net/PlacesClient.java), searched as the service would.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import androidx.annotation.Nullable;

/** One autocomplete suggestion: a place id and its full, primary and secondary text. */
public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** Primary and secondary text joined by ", ", as the SDK gives it; a null style means plain text. */
    public SpannableString getFullText(@Nullable CharacterStyle matchStyle) {
        return new SpannableString(secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText);
    }

    public SpannableString getPrimaryText(@Nullable CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    public SpannableString getSecondaryText(@Nullable CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }
}
