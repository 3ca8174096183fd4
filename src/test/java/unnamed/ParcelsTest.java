/*
 * Covers assorted small types under Robolectric: a parcelable audio state round-tripped through an
 * Android Parcel, encoder registrations for LogEvent fields, exception messages, several holders,
 * a task whose action depends on a kind, and camera quirk lookup. Each test stands alone and
 * shares only the parcel round-trip helper. Robolectric provides the Parcel and the service
 * lifecycle used by the binder check.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Parcel;

import com.baseflow.geolocator.GeolocatorLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.SurfaceTextureHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    /**
     * Writing leaves the parcel position at the end, so it is rewound to 0 before CREATOR reads
     * the fields back.
     */
    private static ParcelableAudioState roundTrip(ParcelableAudioState state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return ParcelableAudioState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void audioStateSurvivesParcel() {
        ParcelableAudioState back = roundTrip(new ParcelableAudioState(true, new byte[] {1, 2, 3, 4, 5}, false, 0.75f, true));
        assertTrue(back.enabled);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, back.payload);
        assertFalse(back.active);
        assertEquals(0.75f, back.volume, 0f);
        assertTrue(back.muted);

        // A null payload must come back as null, not as an empty array.
        back = roundTrip(new ParcelableAudioState(false, null, true, 0.5f, false));
        assertFalse(back.enabled);
        assertNull(back.payload);
        assertTrue(back.active);
        assertEquals(0.5f, back.volume, 0f);
        assertFalse(back.muted);
    }

    @Test
    public void encodersRegisterAndEncodeAsWritten() {
        // Reads INSTANCE before scanning the registry, which must then hold six LogEvent entries
        // numbered 1 to 6 in order, each with the default encoding.
        assertNotNull(LogEventEncoder.INSTANCE);
        List<Integer> numbers = new ArrayList<>();
        for (EncoderConfig config : EncoderConfig.registered) {
            if (config.type == LogEvent.class) {
                numbers.add(config.entry.number);
                assertSame(EncodingStrategy.DEFAULT, config.entry.encoding);
            }
        }
        assertEquals(List.of(1, 2, 3, 4, 5, 6), numbers);

        // Both default encoders fail on a null value with NullPointerException and on a
        // wrong-typed value or context with ClassCastException.
        for (ValueEncoder encoder : new ValueEncoder[] {DefaultEncoder.INSTANCE, DefaultSlotEncoder.INSTANCE}) {
            assertThrows(NullPointerException.class, () -> encoder.encode(null, new EncoderContext() {}));
            assertThrows(ClassCastException.class, () -> encoder.encode(null, "writer"));
            assertThrows(ClassCastException.class, () -> encoder.encode("value", null));
        }
        assertThrows(NullPointerException.class, () -> LogEventEncoder.INSTANCE.encode(null, new ObjectEncoderContext() {}));
        assertThrows(ClassCastException.class, () -> LogEventEncoder.INSTANCE.encode("value", null));
    }

    @Test
    public void outputExceptionMessages() {
        // With a second file the message is "source -> target: reason"; without one it is "file:
        // reason".
        assertEquals("a.txt -> b.txt: denied", new OutputException(new File("a.txt"), new File("b.txt"), "denied").getMessage());
        assertEquals("a.txt: denied", new OutputException(new File("a.txt"), null, "denied").getMessage());
        IndexOutOfBoundsException cause = new IndexOutOfBoundsException();
        String full = "CodedOutputStream was writing to a flat byte array and ran out of space.";
        // The cause-only constructor uses a fixed message; the detailed one appends ": " and the
        // detail and keeps the cause.
        assertEquals(full, new OutputException(cause).getMessage());
        OutputException detailed = new OutputException("pos 3", cause);
        assertEquals(full + ": pos 3", detailed.getMessage());
        assertSame(cause, detailed.getCause());
    }

    @Test
    public void smallHolders() {
        assertTrue(RequestMatcher.DEFAULT.matches(new MatchRequest()));

        boolean[] flag = {false};
        // The applier passes its stored boolean to the receiver.
        new BooleanFlagApplier(true).apply((FlagReceiver) value -> flag[0] = value);
        assertTrue(flag[0]);

        PrimaryConfig base = new PrimaryConfig();
        TertiaryConfig top = new TertiaryConfig();
        // The bundle keeps the first and third configs as left and right.
        ConfigBundle bundle = new ConfigBundle(base, new SecondaryConfig(), top);
        assertSame(base, bundle.left);
        assertSame(top, bundle.right);

        FlowContinuation continuation = new FlowContinuation();
        FlowAbortException abort = new FlowAbortException(continuation);
        assertEquals("Flow was aborted, no more elements needed", abort.getMessage());
        // The abort exception carries no stack trace and keeps the continuation it was given.
        assertEquals(0, abort.getStackTrace().length);
        assertSame(continuation, abort.continuation);

        GeolocatorLocationService service = Robolectric.buildService(GeolocatorLocationService.class).create().get();
        // The binder from onBind points back at the service that produced it.
        assertSame(service, ((LocationServiceBinder) service.onBind(new Intent())).service);
    }

    @Test
    public void textureHelperTaskRunsByKind() {
        SurfaceTextureHelper helper = new SurfaceTextureHelper();
        // Runs kinds 0, 1, 2, 3 and -1 in order; read as one letter per run, the trace cbagg has
        // kinds 3 and -1 both giving g.
        for (int kind : new int[] {0, 1, 2, 3, -1}) {
            new TextureHelperTask(helper, kind).run();
        }
        assertEquals("cbagg", helper.trace);
    }

    @Test
    public void cameraQuirksLookBothUp() {
        HostConfig host = new HostConfig();
        CameraQuirks quirks = new CameraQuirks(host);
        assertSame(host, quirks.hostConfig);
        // Both quirks the object holds are found in the shared QuirkSettings instance.
        assertTrue(QuirkSettings.instance().quirks.contains(quirks.excludedSizesQuirk));
        assertTrue(QuirkSettings.instance().quirks.contains(quirks.extraOutputSizeQuirk));
    }
}
