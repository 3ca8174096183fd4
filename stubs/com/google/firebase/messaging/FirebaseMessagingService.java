/* Stand-in for Firebase's push service: the push service (a test or the start example) calls c, d, e and f. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PushMessage;

public abstract class FirebaseMessagingService extends Service {
    public void c(PushMessage message) {
    }

    public void d(String token) {
    }

    public void e(String msgId) {
    }

    public void f(String msgId) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
