/*
 * A Runnable that picks its work by kind. Kind 16 ends an unanswered incoming call as missed and
 * reports it.
 */
package unnamed;

import android.telecom.DisconnectCause;

import java.util.Collections;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 16) {
            // The incoming call rang unanswered for too long.
            TelecomCallConnection conn = (TelecomCallConnection) target;
            // The entry is removed first, so a later endCall for this id finds nothing.
            CallRegistry.calls.remove(conn.callId);
            conn.finish(DisconnectCause.MISSED);
            // Sent as a timeout event that carries callId.
            CallRegistry.sendEvent("timeout", Collections.singletonMap("callId", conn.callId));
        }
    }
}
