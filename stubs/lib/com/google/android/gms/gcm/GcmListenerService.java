/*
 * Stand-in for Play services GCM (com.google.android.gms:play-services-gcm), which no registry
 * serves. Only the members the app calls are here, with the same names as in the library. No GCM
 * connection stands behind it: nothing delivers messages, so onMessageReceived runs only when
 * something calls it.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** Base class of a service that receives GCM messages. */
public abstract class GcmListenerService extends Service {

    /** Called with the sender id and the message's data. Does nothing here. */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
