/*
 * Reports picture-in-picture changes to CallRegistry as events. When CallRegistry.pipEnabled is
 * set, it tries to enter portrait picture-in-picture as the user leaves the activity.
 */
package com.welnoria.app;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;

import java.util.Collections;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.CallRegistry;
import unnamed.DispatchAdapter;

public final class MainActivity extends BaseActivity {
    public static final int defaultValue = 0;

    /** Hands the call-control method channel's handler to the host. */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        methodCallHandler = new DispatchAdapter(defaultValue, this);
    }

    /** Reports picture-in-picture transitions as a `pip` event. */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        Map<String, Object> on = Collections.singletonMap("on", isInPictureInPictureMode);
        // The payload has a single entry, on=true when entering picture-in-picture and on=false
        // when leaving it.
        CallRegistry.sendEvent("pip", on);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // PictureInPictureParams exists only from Android O, hence the version check next to the
        // flag.
        if (CallRegistry.pipEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The 9:16 ratio gives a portrait window. Any throwable from entering the mode is
                // swallowed, so leaving the app cannot crash it.
                PictureInPictureParams params = new PictureInPictureParams.Builder()
                        .setAspectRatio(new Rational(9, 16))
                        .build();
                enterPictureInPictureMode(params);
            } catch (Throwable th) {
            }
        }
    }
}
