/*
 * Answers the Android telecom framework's requests for incoming and outgoing connections by
 * building one connection per Welnoria call. Both create callbacks route into createConnection,
 * which resolves a call id from the request address or its extras and reads caller details from
 * those same extras. It then sets the connection's address and display name, puts it in the
 * ringing or dialing state, and stores it in CallRegistry.calls keyed by the id. A request without
 * a usable id gets a failed connection instead.
 */
package com.welnoria.app;

import android.net.Uri;
import android.os.Bundle;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.ConnectionService;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Log;

import unnamed.CallRegistry;
import unnamed.StringUtils;
import unnamed.TelecomCallConnection;

/**
 * ConnectionService for Welnoria calls. Hands them to the Android telephony stack by backing each
 * one with a {@link TelecomCallConnection}.
 */
public final class WelnoriaConnectionService extends ConnectionService {

    /** Builds a {@link TelecomCallConnection} backing a Welnoria call. */
    public final Connection createConnection(ConnectionRequest request, boolean isIncoming) {
        // Recover the Welnoria call id: either from the `welnoria<id>` address, or from the
        // `call_id` in the call extras.
        Integer fromAddress = null;
        if (request != null && request.getAddress() != null && request.getAddress().getSchemeSpecificPart() != null) {
            // The `welnoria` prefix is stripped before parsing, so a part such as welnoria42 is
            // expected to give 42. A part that does not parse leaves fromAddress null.
            fromAddress = StringUtils.toIntOrNull(StringUtils.removePrefix(request.getAddress().getSchemeSpecificPart(), "welnoria"));
        }
        Integer fromExtras = null;
        Bundle hintExtras = null;
        if (request != null && request.getExtras() != null) {
            Bundle reqExtras = request.getExtras();
            Bundle incoming = reqExtras.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS);
            // Incoming-call extras win over outgoing-call extras. If neither nested bundle exists,
            // the top-level request extras are read, so hintExtras is never null inside this
            // block.
            hintExtras = incoming != null ? incoming : reqExtras.getBundle(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS);
            if (hintExtras == null) hintExtras = reqExtras;
            // getInt returns 0 for a missing key, so only positive ids count.
            int id = hintExtras.getInt("call_id");
            fromExtras = id > 0 ? id : null;
        }
        // The address id takes precedence over the extras id; for example, address welnoria7 with
        // call_id 9 resolves to 7.
        final Integer callId = fromAddress != null ? fromAddress : fromExtras;
        if (callId == null) {
            // With no id there is nothing to register under, so telecom receives a connection
            // already disconnected with an ERROR cause.
            return Connection.createFailedConnection(new DisconnectCause(DisconnectCause.ERROR));
        }

        // The caller details come from the call extras bundle, with defaults when missing.
        String rawCaller = hintExtras != null ? hintExtras.getString("caller") : null;
        String callerName = rawCaller != null ? rawCaller : "Welnoria";
        String rawAvatar = hintExtras != null ? hintExtras.getString("avatar") : null;
        String avatarUrl = rawAvatar != null ? rawAvatar : "";
        String rawKind = hintExtras != null ? hintExtras.getString("kind") : null;
        String kind = rawKind != null ? rawKind : "voice";

        TelecomCallConnection conn = new TelecomCallConnection(getApplicationContext(), callId, isIncoming, callerName, avatarUrl, kind);
        // The connection's address is rebuilt from the id by CallRegistry rather than copied from
        // the request.
        Uri addr = CallRegistry.callAddress(callId);
        conn.setAddress(addr, TelecomManager.PRESENTATION_ALLOWED);
        conn.setCallerDisplayName(conn.callerName, TelecomManager.PRESENTATION_ALLOWED);
        // The initial state follows the direction: incoming calls start ringing and outgoing calls
        // start dialing.
        if (isIncoming) conn.setRinging(); else conn.setDialing();
        CallRegistry.calls.put(callId, conn);
        return conn;
    }

    @Override
    public final Connection onCreateIncomingConnection(PhoneAccountHandle acct, ConnectionRequest request) {
        return createConnection(request, true);
    }

    @Override
    public final void onCreateIncomingConnectionFailed(PhoneAccountHandle acct, ConnectionRequest request) {
        // Only logs here; createConnection does not run on this path, so nothing is added to the
        // registry.
        Log.w("WelnoriaTelecom", "The system refused an incoming call");
    }

    @Override
    public final Connection onCreateOutgoingConnection(PhoneAccountHandle acct, ConnectionRequest request) {
        return createConnection(request, false);
    }

    @Override
    public final void onCreateOutgoingConnectionFailed(PhoneAccountHandle acct, ConnectionRequest request) {
        Log.w("WelnoriaTelecom", "The system refused an outgoing call");
    }
}
