/*
 * Stand-in for Play services InstanceID (com.google.android.gms:play-services-iid), which no
 * registry serves. Only the members the app calls are here, with the same names as in the library.
 * No Google server issues the tokens: each app install gets one random token per authorized entity
 * and scope, kept in the app's shared preferences like the library keeps its own.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/** The app instance's identity, and the tokens issued for it. */
public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.iid.stand-in";

    private static InstanceID instance;

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** One instance per process, as the library gives. */
    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context);
        }
        return instance;
    }

    /**
     * The token for this sender (authorizedEntity) and scope: the stored one, or a new random one
     * stored for later calls. Throws IOException for a missing sender or scope, as the library
     * does for a failed request.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String key = authorizedEntity + "|" + scope;
        String token = preferences.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(key, token).apply();
        }
        return token;
    }
}
