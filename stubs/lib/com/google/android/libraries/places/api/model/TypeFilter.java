/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * Behind it stands a small list of addresses (net/PlacesClient.java), searched as the service would.
 */
package com.google.android.libraries.places.api.model;

/** Kind of result an autocomplete query asks for. */
public enum TypeFilter {
    ADDRESS
}
