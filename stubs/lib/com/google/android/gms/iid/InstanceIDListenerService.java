/*
 * Stand-in for Play services InstanceID (com.google.android.gms:play-services-iid), which no
 * registry serves. Only the members the app calls are here, with the same names as in the library.
 * Nothing rotates tokens here, so onTokenRefresh runs only when something calls it.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base class of a service told when the instance id token must be fetched again. */
public class InstanceIDListenerService extends Service {

    /** Called when the token should be refreshed. Does nothing here. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
