/*
 * Drives the app's calling code under Robolectric. Pushes go straight into
 * WelnoriaMessagingService, which rings TelecomCallConnections kept in CallRegistry.calls by
 * numeric id. User actions on a connection set its state and disconnect cause and send events to
 * CallRegistry's event sink. MainActivity's method channel handler ends, activates and places
 * calls, toggles picture-in-picture and hands over a pending answer. The Dart class stands for
 * both the event sink and each channel reply, and the helpers build pushes and channel arguments
 * from alternating key and value lists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.DisconnectCause;
import android.telecom.PhoneAccount;
import android.telecom.TelecomManager;

import com.google.firebase.messaging.RemoteMessage;
import com.welnoria.app.MainActivity;
import com.welnoria.app.WelnoriaConnectionService;
import com.welnoria.app.WelnoriaMessagingService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelecomManager;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /** Plays the Dart side: the event sink and the channel's reply. */
    static final class Dart implements MethodReply {
        /**
         * Every success value in order; channel reads the first one and lastEvent the newest.
         */
        final List<Object> results = new ArrayList<>();
        /**
         * Set when the handler declines the method; channel turns it into the text notImplemented.
         */
        boolean notImplemented;

        @Override
        public void success(Object result) {
            results.add(result);
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }

    /**
     * Installed as CallRegistry's event sink, so it collects every event sent during a test.
     */
    private final Dart events = new Dart();
    private Application app;
    private TelecomManager telecom;
    private WelnoriaMessagingService push;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        telecom = app.getSystemService(TelecomManager.class);
        // Lets the shadow telecom manager accept every call request, so incoming and outgoing
        // calls can go through.
        shadowOf(telecom).setCallRequestMode(ShadowTelecomManager.CallRequestMode.ALLOW_ALL);
        // CallRegistry's state is static, so each test clears the calls, pending answer, PiP
        // switch and token handler before it runs.
        CallRegistry.calls.clear();
        CallRegistry.pendingAnswer = null;
        CallRegistry.pipEnabled = false;
        CallRegistry.eventSink = events;
        MessagingEvents.newTokenHandler = null;
        // The service is created but not started; tests call its messaging callbacks directly.
        push = Robolectric.buildService(WelnoriaMessagingService.class).create().get();
    }

    /**
     * Arguments alternate key and value, so push("type", "call_cancel") sends {type=call_cancel};
     * an odd count throws on the missing value.
     */
    private void push(String... keyValues) {
        HashMap<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        push.onMessageReceived(new RemoteMessage.Builder("welnoria").setData(data).build());
    }

    /**
     * The connection is read right after the push with no looper run, so the push is expected to
     * register it at once.
     */
    private TelecomCallConnection ring(int id) {
        push("type", "call", "call_id", String.valueOf(id), "caller", "Ada", "avatar", "a.png", "kind", "video");
        return CallRegistry.calls.get(id);
    }

    /**
     * Runs the main looper, asserts the newest event's name and returns its data map; with no
     * events at all it throws.
     */
    private Map lastEvent(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        Map event = (Map) events.results.get(events.results.size() - 1);
        assertEquals(name, event.get("event"));
        return (Map) event.get("data");
    }

    /**
     * Keys must be Strings; a call that neither answers nor declines leaves results empty, and
     * get(0) then throws.
     */
    private Object channel(MainActivity activity, String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) args.put((String) keyValues[i], keyValues[i + 1]);
        Dart reply = new Dart();
        activity.methodCallHandler.onMethodCall(new MethodCall(method, args), reply);
        return reply.notImplemented ? "notImplemented" : reply.results.get(0);
    }

    /**
     * The code of the connection's disconnect cause, compared against DisconnectCause constants.
     */
    private static int cause(Connection conn) {
        return conn.getDisconnectCause().getCode();
    }

    @Test
    public void callPushRingsThroughTelecom() {
        TelecomCallConnection conn = ring(7);
        assertEquals(Connection.STATE_RINGING, conn.getState());
        assertEquals("Ada", conn.getCallerDisplayName());
        // The scheme-specific part is a fixed prefix followed by the call id.
        assertEquals("welnoria7", conn.getAddress().getSchemeSpecificPart());
        // Ringing registers the app's phone account, which must be self-managed.
        assertTrue(telecom.getPhoneAccount(CallRegistry.phoneAccountHandle(app))
                .hasCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED));
    }

    @Test
    public void callPushWithBadIdRegistersNothing() {
        // x7 is not an integer, so nothing rings, no phone account is registered and one line is
        // logged under WelnoriaTelecom.
        push("type", "call", "call_id", "x7");
        assertTrue(CallRegistry.calls.isEmpty());
        assertNull(telecom.getPhoneAccount(CallRegistry.phoneAccountHandle(app)));
        assertEquals(1, ShadowLog.getLogsForTag("WelnoriaTelecom").size());
    }

    @Test
    public void cancelPushEndsTheCallAndOthersChangeNothing() {
        TelecomCallConnection conn = ring(7);
        push("type", "call_cancel");
        push("type", "call_cancel", "call_id", "seven");
        push("type", "other", "call_id", "7");
        // A cancel with no id, one with a non-numeric id and another push type all leave call 7
        // ringing; only a cancel naming 7 ends it as REMOTE and drops it from the registry.
        assertEquals(Connection.STATE_RINGING, conn.getState());
        push("type", "call_cancel", "call_id", "7");
        assertEquals(DisconnectCause.REMOTE, cause(conn));
        assertFalse(CallRegistry.calls.containsKey(7));
    }

    @Test
    public void messagingCallbacksRecordOnReusedHandlers() {
        // The first token creates the token handler; later callbacks reuse the handlers, and each
        // keeps only the latest value it got.
        push.onNewToken("token1");
        MessagingEvents tokens = MessagingEvents.newTokenHandler;
        push.onNewToken("token2");
        push.onMessageSent("sent9");
        push.onSendError("error3", new Exception());
        assertSame(tokens, MessagingEvents.newTokenHandler);
        assertEquals("token2", tokens.latest);
        assertEquals("sent9", MessagingEvents.sentHandler.latest);
        assertEquals("error3", MessagingEvents.errorHandler.latest);
    }

    @Test
    public void answerActivatesOpensTheAppAndTellsDart() {
        TelecomCallConnection conn = ring(7);
        // onAnswer(0) is the overload that takes a video state; other tests use the one without.
        conn.onAnswer(0);
        assertEquals(Connection.STATE_ACTIVE, conn.getState());
        // kind video becomes video true, and the id comes back as an int.
        Map expected = Map.of("callId", 7, "name", "Ada", "avatar", "a.png", "video", true);
        assertEquals(expected, CallRegistry.pendingAnswer);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Masking lets other flags be set as well, as long as these three are.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        assertEquals(flags, started.getFlags() & flags);
        // The answer event carries the same map as the pending answer.
        assertEquals(expected, lastEvent("answer"));
    }

    @Test
    public void rejectDisconnectAndAbortEndTheCall() {
        // Reject ends with REJECTED and a reject event; disconnect and abort both end with LOCAL
        // and a disconnect event.
        TelecomCallConnection rejected = ring(1);
        rejected.onReject();
        assertEquals(DisconnectCause.REJECTED, cause(rejected));
        assertEquals(Map.of("callId", 1), lastEvent("reject"));
        TelecomCallConnection disconnected = ring(2);
        disconnected.onDisconnect();
        assertEquals(DisconnectCause.LOCAL, cause(disconnected));
        assertEquals(Map.of("callId", 2), lastEvent("disconnect"));
        TelecomCallConnection aborted = ring(3);
        aborted.onAbort();
        assertEquals(DisconnectCause.LOCAL, cause(aborted));
        assertEquals(Map.of("callId", 3), lastEvent("disconnect"));
        // Each way of ending a call removes it from the registry.
        assertTrue(CallRegistry.calls.isEmpty());
    }

    @Test
    public void unansweredCallTimesOutAfterFiftySeconds() {
        TelecomCallConnection missed = ring(7);
        TelecomCallConnection answered = ring(8);
        answered.onAnswer();
        // At 49 seconds the unanswered call still rings; one more second makes it MISSED with a
        // timeout event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        assertEquals(Connection.STATE_RINGING, missed.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DisconnectCause.MISSED, cause(missed));
        assertEquals(Map.of("callId", 7), lastEvent("timeout"));
        assertEquals(Connection.STATE_ACTIVE, answered.getState());
        // The answered call is not timed out and stays the only entry.
        assertEquals(Map.of(8, answered), CallRegistry.calls);
    }

    @Test
    public void channelControlsCalls() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TelecomCallConnection local = ring(1);
        TelecomCallConnection remote = ring(2);
        TelecomCallConnection ringing = ring(3);
        // end defaults to a LOCAL cause, and reason remote makes it REMOTE.
        assertEquals(true, channel(activity, "end", "callId", 1));
        assertEquals(DisconnectCause.LOCAL, cause(local));
        channel(activity, "end", "callId", 2, "reason", "remote");
        assertEquals(DisconnectCause.REMOTE, cause(remote));
        assertEquals(true, channel(activity, "active", "callId", 3));
        assertEquals(Connection.STATE_ACTIVE, ringing.getState());
        // An unknown id still answers true.
        assertEquals(true, channel(activity, "active", "callId", 99));
        channel(activity, "pip", "enabled", true);
        assertTrue(CallRegistry.pipEnabled);
        ringing.onAnswer();
        // takePendingAnswer hands the answer over once, then returns null.
        assertEquals(3, ((Map) channel(activity, "takePendingAnswer")).get("callId"));
        assertNull(channel(activity, "takePendingAnswer"));
        // Unknown and null method names are both declined.
        assertEquals("notImplemented", channel(activity, "transfer"));
        assertEquals("notImplemented", channel(activity, null));
    }

    @Test
    public void channelPlacesOutgoingCallsOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(true, channel(activity, "outgoing", "callId", 12, "name", "Bob"));
        TelecomCallConnection dialing = CallRegistry.calls.get(12);
        assertEquals(Connection.STATE_DIALING, dialing.getState());
        // The name argument becomes the caller name.
        assertEquals("Bob", dialing.callerName);
        channel(activity, "outgoing", "callId", 12, "name", "Eve");
        // A second outgoing call with the same id keeps the first connection, its first name
        // included.
        assertSame(dialing, CallRegistry.calls.get(12));
        channel(activity, "outgoing", "callId", 13);
        // Without a name, a default caller name is used.
        assertEquals("Northwind", CallRegistry.calls.get(13).callerName);
    }

    @Test
    public void connectionRequestsResolveTheCallId() {
        WelnoriaConnectionService service = Robolectric.setupService(WelnoriaConnectionService.class);
        // An incoming request with no call id yields a connection disconnected with ERROR.
        Connection failed = service.onCreateIncomingConnection(null,
                new ConnectionRequest(null, null, new Bundle()));
        assertEquals(DisconnectCause.ERROR, cause(failed));
        Bundle extras = new Bundle();
        extras.putInt("call_id", 9);
        // The id comes from the address, not the extras: callAddress(7) with call_id 9 registers 7
        // only.
        service.onCreateOutgoingConnection(null, new ConnectionRequest(null, CallRegistry.callAddress(7), extras));
        assertEquals(Connection.STATE_DIALING, CallRegistry.calls.get(7).getState());
        assertFalse(CallRegistry.calls.containsKey(9));
    }

    @Test
    public void pictureInPictureFollowsTheSwitch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Each mode change is sent as a pip event carrying its on flag.
        activity.onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(Map.of("on", true), lastEvent("pip"));
        activity.onPictureInPictureModeChanged(false, new Configuration());
        assertEquals(Map.of("on", false), lastEvent("pip"));
        // Leaving the app enters picture-in-picture only once pipEnabled is true.
        controller.userLeaving();
        assertFalse(activity.isInPictureInPictureMode());
        CallRegistry.pipEnabled = true;
        controller.userLeaving();
        assertTrue(activity.isInPictureInPictureMode());
    }
}
