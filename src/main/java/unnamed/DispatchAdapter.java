/*
 * Routes many unrelated callback interfaces through one class. Each instance pairs an integer kind
 * with a target object, and every interface method casts the target to the type it expects and
 * forwards the call, with kind choosing between variants inside a method. The largest path is
 * barcode analysis: it throttles frames, converts each one to an InputImage, submits it to an ML
 * Kit scanner and hands the outcome to listeners that share the frame's close state. Other methods
 * forward events into queues and buffers, clear dropped-event rows in SQLite, resume auth
 * continuations and answer call-control method channel requests.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.TelecomManager;
import android.util.Log;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;
import com.welnoria.app.MainActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;

import org.json.JSONException;
import org.json.JSONObject;

// Callback adapter; the kind selects how each callback is forwarded to the target.
public final class DispatchAdapter implements ImageAnalyzer, ResultDispatcher, Mapper, DroppedEventsCleaner, EventAcceptor, ScheduleTarget, EventListener, KeyEventReplyHandler, ZoomSuggestionOptions.ZoomCallback, MethodCallHandler, Producer, FailureHandler {
    /**
     * Selects the forwarding variant. The same number can mean different things in different
     * methods, and any number without its own case falls to that method's default branch.
     */
    public final int kind;
    /**
     * Receives every forwarded call. Its runtime type must match what the method used with this
     * kind casts it to, or a ClassCastException is thrown at call time.
     */
    public final Object target;

    public DispatchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8 wraps another adapter and only delegates to it; every other kind analyzes the frame
     * with the BarcodeAnalyzer target. Every early return closes the image, whether the frame is
     * skipped, fails to convert or has no scanner.
     */
    public void analyzeImage(final ImageProxy image) {
        switch (this.kind) {
            default: {
                ImageInfo imageInfo = image.imageInfo;

                BarcodeAnalyzer self = (BarcodeAnalyzer) target;
                Image mediaImage = image.wrapper.getImage();
                if (mediaImage == null) {
                    image.close();
                    return;
                }
                // A frame is analyzed when the mode is not NORMAL or the analyzer is not yet
                // throttled. In NORMAL mode, a frame that arrives while throttled reaches the else
                // branch and is closed without analysis.
                if (self.mode != AnalysisMode.NORMAL || !self.throttled) {
                    if (self.mode == AnalysisMode.NORMAL) {
                        // Normal speed: mark the analyzer busy and schedule the delayed task.
                        self.throttled = true;
                        // The throttled flag is set before the delayed task is posted to the main
                        // looper, so frames arriving before the task runs after throttleDelayMs
                        // are dropped.
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new DispatchBufferTask(18, self), self.throttleDelayMs);
                    }

                    InputImage input;
                    ResultHolder resultHolder = new ResultHolder();
                    // The holder and the flag are passed together into closeImage and into each
                    // task listener, so every exit path for this frame acts on the same per-frame
                    // state.
                    AtomicBoolean imageClosed = new AtomicBoolean(false);
                    try {
                        // Bitmap mode decodes a converted copy and recycles the intermediate
                        // bitmap in finally, even if decoding throws. The decoded bitmap kept in
                        // resultHolder becomes the scanner input and stays referenced for the
                        // close step.
                        if (self.useBitmap) {
                            Bitmap bitmap = ImageConverter.toBitmap(image);
                            try {
                                resultHolder.value = BarcodeDecoder.decode(bitmap);
                            } finally {
                                bitmap.recycle();
                            }
                            input = InputImage.fromBitmap((Bitmap) resultHolder.value, imageInfo.getRotationDegrees());
                        } else {
                            input = (InputImage) self.converter.toInputImage(mediaImage, imageInfo.getRotationDegrees());
                        }
                    } catch (Exception e) {
                        // A conversion error closes the frame and reports the localized message,
                        // falling back to toString when the exception has no message.
                        BarcodeAnalyzer.closeImage(imageClosed, resultHolder, image);
                        String errorMessage = e.getLocalizedMessage();
                        self.errorCallback.report(errorMessage == null ? e.toString() : errorMessage);
                        return;
                    }
                    if (input == null)
                        throw null;

                    BarcodeScanner scanner = self.scanner;
                    // When no scanner is attached, the frame is closed and dropped without any
                    // error report.
                    if (scanner == null) {
                        BarcodeAnalyzer.closeImage(imageClosed, resultHolder, image);
                        return;
                    }
                    try {
                        TaskImpl result = (TaskImpl) scanner.process(input);
                        // Kind 15 makes dispatchResult forward the scan result to
                        // ScanResultListener, which receives the image, the input and the shared
                        // close state needed to finish the frame.
                        DispatchAdapter adapter = new DispatchAdapter(15,
                                new ScanResultListener(self, image, input, imageClosed, resultHolder));
                        // All three listeners run on the main-thread executor. The completion
                        // listener is registered alongside the success and failure listeners, so
                        // it runs on either outcome.
                        MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
                        result.addOnSuccessListener(executor, adapter);
                        result.addOnFailureListener(executor,
                                new FailureTask(self, imageClosed, resultHolder, image, 2));
                        result.addOnCompleteListener(executor,
                                new CompleteTask(imageClosed, resultHolder, image, 6));
                    } catch (Exception e) {
                        // An error thrown while submitting to the scanner takes the same
                        // close-and-report path as a conversion error.
                        BarcodeAnalyzer.closeImage(imageClosed, resultHolder, image);
                        String errorMessage = e.getLocalizedMessage();
                        self.errorCallback.report(errorMessage == null ? e.toString() : errorMessage);
                    }
                } else {
                    image.close();
                }
                break;
            }
            case 8:
                ((DispatchAdapter) target).analyzeImage(image);
                break;
        }
    }

    @Override
    public void accept(Object object) {
        // The default kind pushes the event unchanged into an EventSink; kind 24 turns it into an
        // encoded Sample for a SampleBuffer.
        switch (this.kind) {
            default:
                ((EventSink) target).push((Event) object);
                break;
            case 24: {
                SampleBuffer self = (SampleBuffer) target;
                Event evt = (Event) object;

                long curTime = evt.timeUs;
                byte[] data = Encoders.encodeBytes(evt.payload, evt.codec);

                Sample sample = new Sample(curTime, data);
                self.samples.add(sample);

                // The buffer flushes when its deadline equals -9223372036854775807L, which this
                // code treats as no deadline, or when the event ends at or past the deadline. For
                // example, with a deadline of 5000, an endTimeUs of 5000 flushes while 4999 only
                // accumulates.
                if (self.deadlineUs == -9223372036854775807L ||
                        evt.endTimeUs >= self.deadlineUs) {
                    self.flush(sample);
                }
                break;
            }
        }
    }

    /**
     * Forwards to the Transformer target whatever the kind, and casts the result to
     * TransformedValue.
     */
    @Override
    public TransformedValue apply(final Object object) {
        return (TransformedValue) ((Transformer) target).transform(object);
    }

    @Override
    public void scheduleAction(long atTime, ScheduledAction handler) {
        // Kind 23 schedules through scheduleNow and every other kind through scheduleLater; both
        // put the action into the owner's queue.
        switch (this.kind) {
            default:
                ScheduleHelper.scheduleLater(atTime, handler, ((ScheduleOwner) target).queue);
                break;
            case 23:
                ScheduleHelper.scheduleNow(atTime, handler, ((ScheduleOwner) target).queue);
                break;
        }
    }

    /**
     * Both statements run in one transaction: the dropped-event rows are deleted and the upload
     * timestamp is set to the store clock's current milliseconds. If either statement throws,
     * endTransaction in finally ends the transaction without it being marked successful, so
     * neither change is kept. Always returns null.
     */
    @Override
    public Object clearDroppedEvents() {
        EventStore manager = ((StoreHolder) target).store;
        SQLiteDatabase db = manager.openDatabase();
        db.beginTransaction();
        try {
            db.compileStatement("DELETE FROM log_event_dropped").execute();
            StringBuilder query = new StringBuilder("UPDATE global_log_event_state SET last_metrics_upload_ms=");
            query.append(manager.clock.currentTimeMs());
            db.compileStatement(query.toString()).execute();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return null;
    }

    @Override
    public void dispatchResult(final Object input) {
        // Maps kind to the receiving type: 1 goes to Listener, 2 and 4 to Transformer with its
        // return value discarded, 6 to Callback, 15 to ScanResultListener, and any other kind to
        // ResultReceiver.
        switch (this.kind) {
            default:
                ((ResultReceiver) target).onResult(input);
                return;
            case 1:
                ((Listener) target).onResult(input);
                return;
            case 2:
                ((Transformer) target).transform(input);
                return;
            case 4:
                ((Transformer) target).transform(input);
                return;
            case 6:
                ((Callback) target).onResult(input);
                return;
            case 15:
                ((ScanResultListener) target).onResult(input);
                return;
        }
    }

    @Override
    public void onEventReceived(Event event) {
        EventQueue self = (EventQueue) target;
        // The pending count is raised under the queue's lock before enqueue, so the count already
        // includes the event by the time it enters the queue.
        synchronized(self.lock) {
            ++self.pendingCount;
        }
        self.enqueue(event);
    }

    @Override
    public void onComplete(Task task) {
        // Closes the scanner once its task completes, whatever the outcome; the task itself is
        // only null-checked.
        BarcodeScanner self = (BarcodeScanner) target;
        task.getClass();
        self.close();
    }

    @Override
    public void onFailure(Exception ex) {
        // Kind 0 logs and reports a position-acquisition error and ignores the exception. Kinds 3
        // and 5 resume the continuation with a Failure that wraps an AuthException labelled with
        // the operation and the exception message. The default kind instead resumes with an
        // AUTHORIZE_FAILURE AuthError as the plain result value rather than as a Failure.
        switch (this.kind) {
            case 0:
                final PositionCallback responder = (PositionCallback)target;
                Log.e("Geolocator", "Error trying to get last the last known GPS location");
                responder.reportError(LocationError.errorWhileAcquiringPosition);
                break;
            case 3:
                ((ResultContinuation) target).resumeWith(ResultKt.createFailure(
                        new AuthException("clearAuthorizationToken failed", ex.getMessage())));
                break;
            case 5:
                ((ResultContinuation) target).resumeWith(ResultKt.createFailure(
                        new AuthException("revokeAccess failed", ex.getMessage())));
                break;
            default:
                ((ResultContinuation) target).resumeWith(
                        new AuthError(AuthErrorCode.AUTHORIZE_FAILURE, ex.getMessage(), null));
                break;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, Reply result) {
        MainActivity self = (MainActivity)target;
        final String method = call.method;
        // A null method name gets notImplemented, and so does an unknown name. Every known name
        // replies success, even when no call state changed, and a missing callId argument falls
        // back to 0.
        if (method == null) {
            ((MethodReply) result).notImplemented();
            return;
        }
        switch (method) {
            case "end": {
                Integer callIdArg = (Integer) call.getArgument("callId");
                final int callId = callIdArg != null ? callIdArg : 0;
                String reason = (String)call.getArgument("reason");
                // Without a reason argument, the call is ended with "local".
                CallRegistry.endCall(callId, reason != null ? reason : "local");
                ((MethodReply) result).success(true);
                break;
            }
            case "active": {
                Integer callIdArg = (Integer) call.getArgument("callId");
                final int callId = callIdArg != null ? callIdArg : 0;
                // An unregistered callId is ignored, but the request is still answered with
                // success.
                Connection conn = CallRegistry.calls.get(callId);
                if (conn != null)
                    conn.setActive();
                ((MethodReply) result).success(true);
                break;
            }
            case "pip": {
                Boolean enabledArg = (Boolean) call.getArgument("enabled");
                final boolean enabled = enabledArg != null ? enabledArg : false;
                CallRegistry.pipEnabled = enabled;
                ((MethodReply) result).success(true);
                break;
            }
            case "takePendingAnswer": {
                // Reading and clearing in one step makes the pending answer one-shot: a second
                // request gets null until the answer is set again.
                Map pending = CallRegistry.pendingAnswer;
                CallRegistry.pendingAnswer = null;
                ((MethodReply) result).success(pending);
                break;
            }
            case "outgoing": {
                Context ctx = self.getApplicationContext();
                ctx.getClass();
                Integer callIdArg = (Integer) call.getArgument("callId");
                final int callId = callIdArg != null ? callIdArg : 0;
                String name = (String)call.getArgument("name");
                if (name == null) {
                    // A fixed display name is used when the caller supplies none.
                    name = "Northwind";
                }
                // The call is placed through TelecomManager only on API 26 and later, and only if
                // the callId has no registered connection yet, so a repeated request for the same
                // id places nothing.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (!CallRegistry.calls.containsKey(callId)) {
                        try {
                            CallRegistry.register(ctx);
                            TelecomManager tm = ctx.getSystemService(TelecomManager.class);
                            if (tm != null) {
                                // The phone account handle goes in the top-level extras, while
                                // call_id and caller travel inside the outgoing-call extras
                                // bundle.
                                Bundle extras = new Bundle();
                                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
                                        CallRegistry.phoneAccountHandle(ctx));
                                Bundle callExtras = new Bundle();
                                callExtras.putInt("call_id", callId);
                                callExtras.putString("caller", name);
                                extras.putBundle(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS, callExtras);
                                tm.placeCall(CallRegistry.callAddress(callId), extras);
                            }
                        } catch (Throwable err) {
                            // Any Throwable from registration or placement is only logged, and the
                            // channel still replies success.
                            Log.w("NorthwindTelecom", "Outgoing call not registered with the system: " + err);
                        }
                    }
                }
                ((MethodReply) result).success(true);
                break;
            }
            default:
                ((MethodReply) result).notImplemented();
        }
    }

    @Override
    public void handleKeyEventReply(Object reply) {
        // The target is itself an adapter whose target is the KeyEventDispatcher. A null reply, or
        // JSON without a readable boolean "handled", counts as unhandled, and the dispatcher is
        // notified in every case.
        DispatchAdapter self = (DispatchAdapter)target;
        boolean handled = false;
        if (reply != null) {
            try {
                JSONObject map = (JSONObject) reply;
                handled = map.getBoolean("handled");
            } catch (JSONException err) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + err);
            }
        }
        ((KeyEventDispatcher)self.target).onHandled(handled);
    }

    @Override
    public boolean setZoom(float ratio) {
        // Returns false only when the analyzer has no bound camera. If there is a camera but no
        // control, the ratio is not applied, yet true is still returned.
        try {
            ZoomController self = (ZoomController)target;
            BarcodeAnalyzer analyzer = self.analyzer;
            BoundCamera camera = analyzer.camera;
            if (camera == null) {
                throw new NoCameraException();
            }
            CameraController control = camera.getControl();
            if (control != null) {
                ((ZoomControl) control).setZoomRatio(ratio);
            }
            return true;
        } catch (NoCameraException e) {
        }
        return false;
    }

    @Override
    public Object produce(final Object input) {
        // Forwards to the transformer and casts the result to Void, so any non-null result throws
        // ClassCastException.
        return (Void) ((VoidTransformer) target).transform(input);
    }
}
