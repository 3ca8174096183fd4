/*
 * A self-managed Telecom connection for one VoIP call. For an incoming call, a task is posted on
 * the main looper to run after 50000 ms. Answering cancels it, sets the call active, stores the
 * call data in CallRegistry.pendingAnswer, brings the app's main activity forward and sends an
 * "answer" event. Rejecting, disconnecting or aborting removes the call from CallRegistry.calls,
 * cancels the task and tears down the connection through finish, then sends an event that carries
 * only the callId.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.DisconnectCause;
import android.util.Log;

import com.welnoria.app.MainActivity;

import java.util.Collections;
import java.util.Map;

public final class TelecomCallConnection extends Connection {
    public final Context context;
    public final String callType;
    public final String callerAvatar;
    public final String callerName;
    public final int callId;
    public final Handler handler;
    public final IndexedRunnable timeoutTask;

    // Native Android call UI connection for one call.
    public TelecomCallConnection(Context context, int callId, boolean isIncoming, String callerName, String callerAvatar, String callType) {
        this.context = context;
        this.callId = callId;
        this.callerName = callerName;
        this.callerAvatar = callerAvatar;
        this.callType = callType;
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new IndexedRunnable(16, this);
        setConnectionProperties(Connection.PROPERTY_SELF_MANAGED);
        setConnectionCapabilities(0);
        setAudioModeIsVoip(true);

        if (isIncoming) {
            handler.postDelayed(timeoutTask, 50000L);
        }
    }

    /**
     * Cancels the pending timeout task, then reports the given DisconnectCause code and destroys
     * the connection. A failure here is only logged, so the callers still send their events.
     */
    public final void finish(int reason) {
        handler.removeCallbacks(timeoutTask);

        try {
            setDisconnected(new DisconnectCause(reason));
            destroy();
        } catch (Throwable error) {
            Log.w("SampleTelecom", "finish: " + error);
        }
    }

    public final Map buildCallData() {
        // video is true only when callType equals "video"; a new map is built on each call.
        return MapFactory.mapOf(new KeyValue[]{
                new KeyValue("callId", callId),
                new KeyValue("name", callerName),
                new KeyValue("avatar", callerAvatar),
                new KeyValue("video", Preconditions.areEqual(callType, "video"))
        });
    }

    @Override
    public final void onShowIncomingCallUi() {
    }

    @Override
    public final void onAnswer() {
        handler.removeCallbacks(timeoutTask);
        setActive();
        // pendingAnswer is set before the activity starts, so the call data is already stored when
        // the app comes forward.
        CallRegistry.pendingAnswer = buildCallData();

        try {
            Intent launchIntent = new Intent(context, MainActivity.class).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            );
            context.startActivity(launchIntent);
        } catch (Throwable error) {
            Log.w("SampleTelecom", "Could not open the app: " + error);
        }

        CallRegistry.sendEvent("answer", buildCallData());
    }

    @Override
    public final void onAnswer(int videoState) {
        // The video state is ignored, so every answer takes the same path.
        onAnswer();
    }

    @Override
    public final void onReject() {
        CallRegistry.calls.remove(callId);
        finish(DisconnectCause.REJECTED);
        CallRegistry.sendEvent("reject", Collections.singletonMap("callId", callId));
    }

    @Override
    public final void onDisconnect() {
        CallRegistry.calls.remove(callId);
        finish(DisconnectCause.LOCAL);
        CallRegistry.sendEvent("disconnect", Collections.singletonMap("callId", callId));
    }

    @Override
    public final void onAbort() {
        // An abort is handled exactly like a local disconnect, including the removal from the
        // registry and the "disconnect" event.
        onDisconnect();
    }
}
