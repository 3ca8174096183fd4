/*
 * Starts the app under Robolectric and plays the host's part once: the system launches
 * MainActivity, the Dart side sets its event sink, a `call` push arrives, the user answers the
 * ringing call and the Dart side asks the channel for takePendingAnswer. Run it with the README's
 * start command; it is left out of the default test run.
 */
package com.welnoria.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telecom.TelecomManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelecomManager;

import unnamed.CallRegistry;
import unnamed.MethodCall;
import unnamed.MethodReply;

@RunWith(RobolectricTestRunner.class)
public class StartExample {
    static MethodReply printer(String label) {
        return new MethodReply() {
            @Override
            public void success(Object result) {
                System.out.println(label + ": " + result);
            }

            @Override
            public void notImplemented() {
                System.out.println(label + ": not implemented");
            }
        };
    }

    @Test
    public void start() {
        TelecomManager telecom = RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class);
        shadowOf(telecom).setCallRequestMode(ShadowTelecomManager.CallRequestMode.ALLOW_ALL);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CallRegistry.eventSink = printer("event");

        HashMap<String, String> data = new HashMap<>();
        data.put("type", "call");
        data.put("call_id", "7");
        data.put("caller", "Ada");
        data.put("avatar", "ada.png");
        data.put("kind", "video");
        Robolectric.setupService(WelnoriaMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("welnoria").setData(data).build());
        System.out.println("ringing: " + CallRegistry.calls.keySet());

        CallRegistry.calls.get(7).onAnswer();
        shadowOf(Looper.getMainLooper()).idle();
        activity.methodCallHandler.onMethodCall(new MethodCall("takePendingAnswer", null), printer("takePendingAnswer"));
    }
}
