/*
 * Gathers many single-method callbacks into one class, from media playback and networking to HTML
 * traversal and date picking. Each instance pairs a target object with a kind number, and each
 * interface method casts target to the type it needs. The methods test, consume, accept and invoke
 * switch on kind to choose their cast and action; all other methods ignore kind. Both fields are
 * set once in the constructor, so whoever builds an instance must pair the target's type with the
 * method that will be called, or the cast throws ClassCastException.
 */
package b5;

import okhttp3.sse.EventSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.media3.common.Player;
import androidx.media3.common.MediaMetadata;
import androidx.activity.result.ActivityResultCallback;
import android.content.ClipData;
import android.net.Uri;

import androidx.media3.common.Metadata;

import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.valmevio.notes.ui.wudong.PDFViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import androidx.media3.common.util.Consumer;

import okhttp3.internal.Util;
import okhttp3.internal.sse.RealEventSource;

import com.google.common.collect.ImmutableList;

/**
 * Bundles several small callbacks in one class; {@code kind} selects which one an instance acts as
 * and {@code target} holds the object it works on.
 */
public final class o0_2 implements k0_2.a_2, n4.d_2.b_2, ActivityResultCallback, bt.r_2.c_2, EventSource.a_3, f5.e_2.i_2.a_2, Consumer, NumberPicker.d_2, r4.g_2.a_2, io.objectbox.d_2, androidx.core.util.Predicate, ka.a_2.b_2, qa.f_2.a_2, o2.a_2, p0.f_2, k5.e_2.d_2, tt.e_2, m4.n_2.a_2 {
    /**
     * Selects the branch in the switching methods; each of those methods falls back to its default
     * branch for any value it does not list.
     */
    public final int kind;
    /**
     * Receiver or data for whichever callback runs; its required type depends on the method and,
     * for switching methods, on kind.
     */
    public final Object target;

    /**
     * Takes target first and kind second.
     */
    public o0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps the k5.r_2 held in target in a new d_2; playerId is not used.
     */
    @Override
    public final k0_2 createProgressiveMediaExtractor(t4.f0_2 playerId) {
        return new d_2((k5.r_2) this.target);
    }

    /**
     * Looks the interpolator up by the name in target on every call, evaluates it at fraction and
     * narrows the result to float.
     */
    @Override
    public final float getInterpolation(float fraction) {
        return (float) m2.d_2.getInterpolator((String) this.target).get(fraction);
    }

    // Stops the traversal at the first text node that is not blank and records that one was found.
    @Override
    public final tt.e_2.a_2 head(qt.o_2 node, int depth) {
        tt.e_2.a_2 result;
        // Only a qt.s_2 whose isBlank returns false counts; every other node, blank or not text,
        // lets the walk continue, and the flag is never cleared here.
        if ((node instanceof qt.s_2) && !((qt.s_2) node).isBlank()) {
            ((AtomicBoolean) this.target).set(true);
            result = tt.e_2.a_2.STOP;
        } else {
            result = tt.e_2.a_2.CONTINUE;
        }
        return result;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Hands the picked Uri to the activity held in target.
        PDFViewActivity.onUriResult((PDFViewActivity) this.target, (Uri) result);
    }

    @Override
    public final EventSource newEventSource(bt.b0 request, dt.b_2 eventSourceListener) {
        bt.z client = (bt.z) this.target;
        Intrinsics.checkNotNullParameter(client, "$client");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(eventSourceListener, "listener");
        // An Accept header the caller already set is kept; the event-stream type is added only
        // when none is present.
        if (request.header("Accept") == null) {
            request = request.newBuilder().addHeader("Accept", "text/event-stream").build();
        }
        RealEventSource realEventSource = new RealEventSource(request, eventSourceListener);
        // Connects with the client in target before returning, so the caller receives a source
        // that is already connecting.
        realEventSource.connect(client);
        return realEventSource;
    }

    @Override
    public final void releaseOutputBuffer(r4.g_2 buffer) {
        f6.n_2 outputBuffer = (g6.c_2.b_2) buffer;
        g6.c_2 decoder = (g6.c_2) this.target;
        // Clears the buffer before returning it to the decoder's b collection, so a reused buffer
        // carries no earlier content.
        outputBuffer.clear();
        decoder.b.add(outputBuffer);
    }

    @Override
    public final boolean test(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 11 compares target with value by equals, kind 12 defers to another androidx
        // predicate, and any other kind casts value to ClipData.Item for a
        // java.util.function.Predicate.
        switch (kind) {
            case 11:
                return target.equals(value);
            case 12:
                return ((androidx.core.util.Predicate) target).a(value);
            default:
                return ((Predicate) target).test((ClipData.Item) value);
        }
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Converts a time in microseconds to the sample number given by the k5.v in target.
        return ((k5.v) this.target).getSampleNumber(timeUs);
    }

    @Override
    public final void onProgress(long contentLength, long bytesDownloaded, long newBytes) {
        com.google.android.exoplayer2.offline.c_2.a_2 progressListener;
        com.google.android.exoplayer2.offline.d_2 downloader = (com.google.android.exoplayer2.offline.d_2) this.target;
        progressListener = downloader.f;
        // With no listener on the downloader, progress is dropped.
        if (progressListener != null) {
            float percent;
            // An unknown (-1) or empty length gives no percentage.
            if (contentLength != -1 && contentLength != 0) {
                // For example, 50 of 200 bytes gives 50 * 100 / 200 = 25.0.
                percent = bytesDownloaded * 100.0f / contentLength;
            } else {
                percent = -1.0f;
            }
            progressListener.onProgress(contentLength, bytesDownloaded, percent);
        }
    }

    @Override
    public final Object provide() throws FileNotFoundException {
        // Opens a new stream on the File in target on each call, throwing FileNotFoundException if
        // it cannot be opened; the caller owns the stream.
        return new FileInputStream((File) this.target);
    }

    @Override
    public final void consume(long presentationTimeUs, m4.u_2 data) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 1 passes the K field of a c6.f_2, any other kind the b field of an o6.b0, to the
        // same k5.f_2.consume.
        switch (kind) {
            case 1:
                k5.f_2.consume(presentationTimeUs, data, ((c6.f_2) target).K);
                return;
            default:
                k5.f_2.consume(presentationTimeUs, data, ((o6.b0) target).b);
                return;
        }
    }

    @Override
    public final bt.r_2 create(bt.e_2 call) {
        // Delegates to Util.b with the r_2 in target and the call.
        return Util.b((bt.r_2) this.target, call);
    }

    @Override
    public final void accept(Object item) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 6 encodes cues into the extractor; any other kind appends the item to an
        // ImmutableList builder.
        switch (kind) {
            case 6:
                f6.c_2 cuesWithTiming = (f6.c_2) item;
                f6.l_2 extractor = (f6.l_2) target;
                extractor.getClass();
                long startTimeUs = cuesWithTiming.startTimeUs;
                // The encoder in extractor.b turns the cues and their duration into bytes stored
                // with the start time.
                byte[] encode = extractor.b.encode(cuesWithTiming.cues, cuesWithTiming.durationUs);
                f6.l_2.a_2 sample = new f6.l_2.a_2(startTimeUs, encode);
                // Each sample is queued in d before the time check, so early samples are kept even
                // when not passed on.
                extractor.d.add(sample);
                long minStartTimeUs = extractor.k;
                // When k is not -9223372036854775807, a sample starting earlier is only queued:
                // with k 1000000, a start of 500000 returns here and a start of 1500000 reaches
                // extractor.a.
                if (minStartTimeUs != -9223372036854775807L && cuesWithTiming.startTimeUs < minStartTimeUs) {
                    return;
                }
                extractor.a(sample);
                return;
            default:
                ((ImmutableList.a_2) target).add((f6.c_2) item);
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        Player.c_2 listener = (Player.c_2) obj;
        // Kinds 21 to 28 choose one listener callback; any other kind reports device info.
        switch (kind) {
            case 21:
                listener.onMediaMetadataChanged((MediaMetadata) this.target);
                return;
            case 22:
                listener.onAudioAttributesChanged((j4.c_2) this.target);
                return;
            case 23:
                listener.onTrackSelectionParametersChanged((j4.j0_2) this.target);
                return;
            case 24:
                listener.onCues((l4.b_2) this.target);
                return;
            case 25:
                // Reads U from the enclosing object when the listener runs, not when this instance
                // was built.
                listener.onMediaMetadataChanged(((s4.x.c_2) this.target).this$0.U);
                return;
            case 26:
                listener.onMetadata((Metadata) this.target);
                return;
            case 27:
                listener.onCues((List) this.target);
                return;
            case 28:
                listener.onVideoSizeChanged((j4.p0_2) this.target);
                return;
            default:
                listener.onDeviceInfoChanged((j4.k_2) this.target);
                return;
        }
    }

    @Override
    public final void dispose() {
        Function2 listener = (Function2) this.target;
        // Under the lock from getLock, h is replaced by the result of cp.b0.minus without the
        // listener, not changed in place.
        synchronized (p0.q_2.getLock()) {
            p0.q_2.h = cp.b0.minus((Iterable) p0.q_2.h, listener);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void onRequirementsStateChanged(ka.a_2 watcher, int requirements) {
        com.google.android.exoplayer2.offline.b_2 manager = (com.google.android.exoplayer2.offline.b_2) this.target;
        // Forwards the watcher and its requirement flags to the manager's b.
        manager.b(watcher, requirements);
    }

    /**
     * Rebuilds the controller's calendar from every picker that exists, whatever value changed;
     * oldValue and newValue are not read.
     */
    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        fe.b_2 controller = (fe.b_2) this.target;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Calendar calendar = controller.g;
        if (calendar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendar");
            throw null;
        }
        // Clearing first leaves the fields of absent pickers unset rather than holding earlier
        // values.
        calendar.clear();
        NumberPicker numberPicker2 = controller.a;
        if (numberPicker2 != null) {
            Calendar calendar2 = controller.g;
            if (calendar2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendar");
                throw null;
            }
            calendar2.set(1, numberPicker2.getValue());
        }
        NumberPicker numberPicker3 = controller.b;
        if (numberPicker3 != null) {
            Calendar calendar3 = controller.g;
            if (calendar3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendar");
                throw null;
            }
            // Calendar months start at zero, so a month picker showing 3 sets month 2.
            calendar3.set(2, numberPicker3.getValue() - 1);
        }
        NumberPicker numberPicker4 = controller.a;
        Integer valueOf = numberPicker4 == null ? null : Integer.valueOf(numberPicker4.getValue());
        NumberPicker numberPicker5 = controller.b;
        // With no month picker, value is 0 and fe.a_2.a receives a month of -1.
        int value = numberPicker5 == null ? 0 : numberPicker5.getValue();
        int maxDayOfMonth = fe.a_2.a(valueOf, value - 1);
        NumberPicker numberPicker6 = controller.c;
        int value2 = numberPicker6 == null ? 0 : numberPicker6.getValue();
        NumberPicker numberPicker7 = controller.c;
        // Clamps the day to the limit from fe.a_2.a: a day of 31 with a limit of 30 becomes 30,
        // and a day equal to the limit is set to the same value.
        if (value2 >= maxDayOfMonth) {
            if (numberPicker7 != null) {
                numberPicker7.setValue(maxDayOfMonth);
            }
        }
        NumberPicker numberPicker8 = controller.c;
        if (numberPicker8 != null) {
            Calendar calendar4 = controller.g;
            if (calendar4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendar");
                throw null;
            }
            // Reads the day picker again after clamping, so the calendar gets the clamped day.
            calendar4.set(5, numberPicker8.getValue());
        }
        NumberPicker numberPicker9 = controller.d;
        if (numberPicker9 != null) {
            Calendar calendar5 = controller.g;
            if (calendar5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendar");
                throw null;
            }
            calendar5.set(11, numberPicker9.getValue());
        }
        NumberPicker numberPicker10 = controller.e;
        if (numberPicker10 != null) {
            Calendar calendar6 = controller.g;
            if (calendar6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendar");
                throw null;
            }
            calendar6.set(12, numberPicker10.getValue());
        }
        NumberPicker numberPicker11 = controller.f;
        if (numberPicker11 != null) {
            Calendar calendar7 = controller.g;
            if (calendar7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("calendar");
                throw null;
            }
            calendar7.set(13, numberPicker11.getValue());
        }
        // Calls b and then c only after every calendar field has been set.
        controller.b();
        controller.c();
    }

    @Override
    public final List create(int groupIndex, j4.h0_2 trackGroup, int[] support) {
        // Builds the track entries for one group using the parameters held in target.
        return f5.e_2.b_2.createForTrackGroup(groupIndex, trackGroup, (f5.e_2.d_2) this.target, support);
    }
}
