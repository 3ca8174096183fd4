/*
 * Static state of the app's calls: the live connections by call id, the answered call waiting for
 * the Dart side, the picture-in-picture switch, and the event sink that the Dart side sets.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.welnoria.app.WelnoriaConnectionService;

import java.util.HashMap;
import java.util.Map;

public final class CallRegistry {
    /**
     * Keyed by call id in a plain HashMap. endCall and the ring timeout in IndexedRunnable each
     * remove an entry before they finish its connection.
     */
    public static final Map<Integer, TelecomCallConnection> calls = new HashMap<>();
    public static Map pendingAnswer;
    public static boolean pipEnabled;
    /** Set by the Dart side; each event arrives as one success call. */
    public static MethodReply eventSink;

    /**
     * Wraps the event as {event: name, data: data} and posts it to the main looper. The sink is
     * read only at delivery, so an event sent while no sink is set is dropped.
     */
    public static void sendEvent(String name, Map data) {
        Map<String, Object> event = new HashMap<>();
        event.put("event", name);
        event.put("data", data);
        new Handler(Looper.getMainLooper()).post(() -> {
            MethodReply sink = eventSink;
            if (sink != null) sink.success(event);
        });
    }

    /**
     * Uses the same component and fixed id on every call, so register and addNewIncomingCall name
     * one account.
     */
    public static PhoneAccountHandle phoneAccountHandle(Context context) {
        return new PhoneAccountHandle(new ComponentName(context, WelnoriaConnectionService.class), "welnoria");
    }

    public static void register(Context context) {
        PhoneAccount account = PhoneAccount.builder(phoneAccountHandle(context), "Welnoria")
                .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                .addSupportedUriScheme(PhoneAccount.SCHEME_SIP)
                .build();
        context.getSystemService(TelecomManager.class).registerPhoneAccount(account);
    }

    /**
     * The call id follows a fixed prefix in the SIP part, which gives one address per call.
     */
    public static Uri callAddress(int callId) {
        return Uri.fromParts(PhoneAccount.SCHEME_SIP, "welnoria" + callId, null);
    }

    public static void showIncomingCall(Context context, Map<String, String> data) {
        // parseInt throws NumberFormatException on a missing or non-numeric call_id, before
        // anything is registered.
        int callId = Integer.parseInt(data.get("call_id"));
        // The self-managed account is registered again before each incoming call is reported.
        register(context);
        Bundle callExtras = new Bundle();
        callExtras.putInt("call_id", callId);
        callExtras.putString("caller", data.get("caller"));
        callExtras.putString("avatar", data.get("avatar"));
        callExtras.putString("kind", data.get("kind"));
        Bundle extras = new Bundle();
        // Telecom hands this nested bundle to the connection service along with the incoming
        // connection request.
        extras.putBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS, callExtras);
        context.getSystemService(TelecomManager.class).addNewIncomingCall(phoneAccountHandle(context), extras);
    }

    public static void endCall(int callId, String reason) {
        // Removing the entry first means an unknown or already ended id does nothing. Only the
        // reason "remote" gives REMOTE, and other reasons give LOCAL.
        TelecomCallConnection conn = calls.remove(callId);
        if (conn != null) {
            conn.finish(Preconditions.areEqual(reason, "remote") ? DisconnectCause.REMOTE : DisconnectCause.LOCAL);
        }
    }
}
