/*
 * Stand-in for the Places SDK (com.google.android.libraries.places), which no registry serves.
 * Only the classes and members the app calls are here, with the same names as in the SDK.
 * There is no place search service behind it: searches answer with no results.
 */
package com.google.android.libraries.places.api.model;

/** Kind of result an autocomplete query asks for. */
public enum TypeFilter {
    ADDRESS
}
