/*
 * Handles push messages and messaging callbacks. A data message typed call hands its whole data
 * map, together with the application context, to CallRegistry.showIncomingCall. A call_cancel
 * message parses call_id and ends that call with reason remote, and any other type is dropped. The
 * three string callbacks each pass their argument to their own MessagingEvents handler, which is
 * created on first use and held in a static field.
 */
package com.welnoria.app;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import unnamed.CallRegistry;
import unnamed.MessagingEvents;
import unnamed.Preconditions;
import unnamed.StringUtils;

/**
 * FCM entry point. Routes call pushes into the telecom stack via
 * {@link CallRegistry#showIncomingCall}; call cancellations end the matching call.
 */
public final class WelnoriaMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Any throwable from parsing or from the registry is caught and logged, so a bad push
        // never escapes this callback.
        try {
            Map<String, String> data = message.getData();
            String type = data.get("type");
            if (Preconditions.areEqual(type, "call")) {
                Context ctx = getApplicationContext();
                CallRegistry.showIncomingCall(ctx, data);
            } else {
                // A cancelled call ends the matching connection.
                if (Preconditions.areEqual(type, "call_cancel")) {
                    // A cancel without call_id, or one whose value does not parse as an integer,
                    // is ignored without error.
                    String callId = data.get("call_id");
                    if (callId != null) {
                        Integer id = StringUtils.toIntOrNull(callId);
                        if (id != null) {
                            CallRegistry.endCall(id, "remote");
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Log.w("WelnoriaTelecom", "Call push not registered: " + e);
        }
    }

    /** Records the given string on the lazily created new-token handler. */
    @Override
    public final void onNewToken(String token) {
        // After the first call, the same handler instance is reused for every later token.
        if (MessagingEvents.newTokenHandler == null) MessagingEvents.newTokenHandler = new MessagingEvents();
        MessagingEvents.newTokenHandler.record(token);
    }

    /** Records the given string on the lazily created sent handler. */
    @Override
    public final void onMessageSent(String msgId) {
        if (MessagingEvents.sentHandler == null) MessagingEvents.sentHandler = new MessagingEvents();
        MessagingEvents.sentHandler.record(msgId);
    }

    /** Records the given string on the lazily created error handler. */
    @Override
    public final void onSendError(String msgId, Exception exception) {
        if (MessagingEvents.errorHandler == null) MessagingEvents.errorHandler = new MessagingEvents();
        MessagingEvents.errorHandler.record(msgId);
    }
}
