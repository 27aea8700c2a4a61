/*
 * Runs one of seven unrelated tasks, chosen by kind and applied to target, which is cast to the
 * type that branch expects. Kind 0 turns validated network capabilities into NetworkMonitor's
 * shared available flag and current type, and notifies listeners only on change. Kind 1 starts a
 * ScanAnimator, 2 sets a ClickGestureDetector's moved flag, 3 runs a VoiceActivityDetector's
 * recording loop, 4 decrements a counter under the target's lock, and 5 folds queued keyboard
 * requests into input calls. Any other kind decodes a MixRecorder's media into PCM chunks until
 * end of stream or stop.
 */
package app.webbridge;

import android.animation.ValueAnimator;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.net.NetworkCapabilities;
import android.util.Log;

import audio.MixRecorder;
import com.valmevio.notes.util.VoiceActivityDetector;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 5 each have a case, and every other value, negative ones
     * included, runs the MixRecorder decode loop.
     */
    public final int kind;
    /**
     * Cast in run to the type the chosen kind expects, so a mismatched pair fails with
     * ClassCastException when run is called.
     */
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                NetworkCapabilities networkCapabilities = (NetworkCapabilities) this.target;
                Intrinsics.checkNotNullParameter(networkCapabilities, "$networkCapabilities");
                // 16 = NET_CAPABILITY_VALIDATED; transports 0 and 1 = cellular and Wi-Fi
                boolean hasCapability = networkCapabilities.hasCapability(16);
                boolean hasCellular = networkCapabilities.hasTransport(0);
                boolean hasWifi = networkCapabilities.hasTransport(1);
                // Only a validated network changes shared state; an unvalidated one leaves
                // available and currentType untouched and notifies nobody.
                if (hasCapability) {
                    // Cellular takes precedence when both transports are present and maps to
                    // Loading; Wi-Fi alone maps to Success; any other transport maps to Error.
                    ResultState cellular_data = hasCellular ? ResultState.Loading.INSTANCE : hasWifi ? ResultState.Success.INSTANCE : ResultState.Error.INSTANCE;
                    // available is a nullable flag; listeners hear true only on the move from null
                    // or false to true, so repeated validated callbacks stay silent.
                    if (NetworkMonitor.available == null || Intrinsics.areEqual(NetworkMonitor.available, (Object) false)) {
                        NetworkMonitor.available = true;
                        Iterator stateIterator = ((Iterable) NetworkMonitor.access$getMNetStateListener$p()).iterator();
                        while (stateIterator.hasNext()) {
                            ((Function1) stateIterator.next()).invoke(true);
                        }
                    }
                    // Type listeners fire only when the mapped state differs; e.g. Wi-Fi then
                    // cellular moves currentType from Success to Loading and calls each listener
                    // once with Loading.
                    if (!Intrinsics.areEqual(NetworkMonitor.currentType, cellular_data)) {
                        NetworkMonitor.currentType = cellular_data;
                        Iterator typeIterator = ((Iterable) NetworkMonitor.access$getMNetTypeListener$p()).iterator();
                        while (typeIterator.hasNext()) {
                            ((Function1) typeIterator.next()).invoke(cellular_data);
                        }
                    }
                }
                return;
            case 1:
                ScanAnimator scanAnimator = (ScanAnimator) this.target;
                Intrinsics.checkNotNullParameter(scanAnimator, "this$0");
                // prepareAnimator runs before animator is read, so start acts on whatever animator
                // it leaves; running becomes true even when animator is null.
                scanAnimator.prepareAnimator();
                ValueAnimator valueAnimator = scanAnimator.animator;
                if (valueAnimator != null) {
                    valueAnimator.start();
                }
                scanAnimator.running = true;
                return;
            case 2:
                ClickGestureDetector clickGestureDetector = (ClickGestureDetector) this.target;
                Intrinsics.checkNotNullParameter(clickGestureDetector, "this$0");
                // Only the moved flag is set; nothing else on the detector is touched here.
                clickGestureDetector.moved = true;
                return;
            case 3:
                // The whole recording loop runs inside this call, so run returns only when
                // runRecordingLoop does.
                VoiceActivityDetector.runRecordingLoop((VoiceActivityDetector) this.target);
                return;
            case 4:
                x4.e_2 countdown = (x4.e_2) this.target;
                // Everything happens under the monitor of field a; when m is set the counter is
                // left alone.
                synchronized (countdown.a) {
                    if (!countdown.m) {
                        // l drops by one per run; exactly zero calls a(), below zero stores a new
                        // IllegalStateException in n. E.g. l = 1 reaches 0 and calls a(); a
                        // further run takes it to -1 and records the exception.
                        long remaining = countdown.l -= 1L;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Java monitors are reentrant, so taking the lock already held
                                // here does not block.
                                synchronized (countdown.a) {
                                    countdown.n = illegalStateException;
                                }
                            } else {
                                countdown.a();
                            }
                        }
                    }
                }
                return;
            case 5:
                final y1.n0_2 inputRequestHandler = (y1.n0_2) this.target;
                inputRequestHandler.n = null;
                // Both refs start null, meaning no request of that kind; they become TRUE or FALSE
                // only as queued requests demand.
                final Ref.ObjectRef startInput = new Ref.ObjectRef();
                final Ref.ObjectRef showKeyboard = new Ref.ObjectRef();
                f0.b_2<y1.n0_2.a_2> requestQueue = inputRequestHandler.m;
                int size = requestQueue.getSize();
                // The size check keeps the do-while from reading content[0] on an empty queue.
                if (size > 0) {
                    int i = 0;
                    Object[] content = requestQueue.getContent();
                    do {
                        y1.n0_2.a_2 request = (y1.n0_2.a_2) content[i];
                        Boolean enable = true;
                        // StartInput and StopInput set both values; a later Show or Hide changes
                        // only showKeyboard, and is ignored once StopInput has set startInput to
                        // FALSE. E.g. [StartInput, HideKeyboard] gives start TRUE, keyboard FALSE;
                        // [StopInput, ShowKeyboard] gives both FALSE.
                        if (request == y1.n0_2.a_2.StartInput) {
                            startInput.element = enable;
                            showKeyboard.element = enable;
                        } else if (request == y1.n0_2.a_2.StopInput) {
                            Boolean disable = Boolean.FALSE;
                            startInput.element = disable;
                            showKeyboard.element = disable;
                        } else if (request == y1.n0_2.a_2.ShowKeyboard || request == y1.n0_2.a_2.HideKeyboard) {
                            if (!Intrinsics.areEqual(startInput.element, Boolean.FALSE)) {
                                showKeyboard.element = Boolean.valueOf(request == y1.n0_2.a_2.ShowKeyboard);
                            }
                        }
                        i++;
                    } while (i < size);
                }
                // Cleared after folding, so each queued request is acted on once.
                requestQueue.clear();
                y1.s_2 inputManager = inputRequestHandler.b;
                // When starting, restartInput comes before the keyboard call; [StartInput,
                // HideKeyboard] thus restarts input and then hides the keyboard.
                if (Intrinsics.areEqual(startInput.element, Boolean.TRUE)) {
                    inputManager.restartInput();
                }
                Boolean keyboardVisible = (Boolean) showKeyboard.element;
                if (keyboardVisible != null) {
                    if (keyboardVisible.booleanValue()) {
                        inputManager.showSoftInput();
                    } else {
                        inputManager.hideSoftInput();
                    }
                }
                // When stopping, restartInput comes after the keyboard is hidden; with startInput
                // still null no restart happens at all.
                if (Intrinsics.areEqual(startInput.element, Boolean.FALSE)) {
                    inputManager.restartInput();
                }
                return;
            default:
                MixRecorder mixRecorder = (MixRecorder) this.target;
                Intrinsics.checkNotNullParameter(mixRecorder, "this$0");
                // Cleared on entry so the loop runs; setting it true from elsewhere or at end of
                // stream ends the loop at its next check.
                mixRecorder.stopped = false;
                try {
                    boolean inputDone = false;
                    while (true) {
                        if (!mixRecorder.stopped) {
                            // A missing extractor or codec leaves the loop, and run returns
                            // without calling finish.
                            if (mixRecorder.extractor == null || mixRecorder.codec == null) {
                                break;
                            }
                            // Back off while too many decoded chunks are waiting to be consumed
                            if (mixRecorder.chunks.size() > 60) {
                                try {
                                    // Waits 50 ms and rechecks without touching the codec; an
                                    // interrupt is printed and the wait just ends early.
                                    Thread.sleep(50L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Once end of stream has been queued, input is no longer fed, but
                                // output keeps draining until the codec reports end of stream.
                                if (!inputDone) {
                                    MediaCodec mediaCodec = mixRecorder.codec;
                                    Intrinsics.checkNotNull(mediaCodec);
                                    // Waits at most 10000 µs for a free input buffer, so output
                                    // keeps draining and stopped is rechecked.
                                    int inputIndex = mediaCodec.dequeueInputBuffer(10000L);
                                    if (inputIndex >= 0) {
                                        MediaCodec inputCodec = mixRecorder.codec;
                                        Intrinsics.checkNotNull(inputCodec);
                                        ByteBuffer inputBuffer = inputCodec.getInputBuffer(inputIndex);
                                        Intrinsics.checkNotNull(inputBuffer);
                                        inputBuffer.clear();
                                        try {
                                            MediaExtractor mediaExtractor = mixRecorder.extractor;
                                            Intrinsics.checkNotNull(mediaExtractor);
                                            int sampleSize = mediaExtractor.readSampleData(inputBuffer, 0);
                                            // A negative size means the extractor has no more
                                            // samples; an empty buffer with flag 4
                                            // (BUFFER_FLAG_END_OF_STREAM) tells the codec input is
                                            // over.
                                            if (sampleSize < 0) {
                                                MediaCodec eosCodec = mixRecorder.codec;
                                                Intrinsics.checkNotNull(eosCodec);
                                                eosCodec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                                                inputDone = true;
                                            } else {
                                                MediaExtractor timeExtractor = mixRecorder.extractor;
                                                Intrinsics.checkNotNull(timeExtractor);
                                                long sampleTime = timeExtractor.getSampleTime();
                                                MediaCodec queueCodec = mixRecorder.codec;
                                                Intrinsics.checkNotNull(queueCodec);
                                                // The sample's own time is passed as presentation
                                                // time, then advance moves the extractor on so the
                                                // next pass reads the next sample.
                                                queueCodec.queueInputBuffer(inputIndex, 0, sampleSize, sampleTime, 0);
                                                MediaExtractor nextExtractor = mixRecorder.extractor;
                                                Intrinsics.checkNotNull(nextExtractor);
                                                nextExtractor.advance();
                                            }
                                        } catch (Exception e) {
                                            // A failure while reading or queuing input stops the
                                            // loop and calls finish before returning.
                                            Log.e("mixRecorder", "message = " + e.getMessage());
                                            mixRecorder.stopped = true;
                                            mixRecorder.finish();
                                            return;
                                        }
                                    }
                                }
                                MediaCodec outputCodec = mixRecorder.codec;
                                Intrinsics.checkNotNull(outputCodec);
                                MediaCodec.BufferInfo outputInfo = mixRecorder.bufferInfo;
                                Intrinsics.checkNotNull(outputInfo);
                                // Negative results, such as a timeout or a format or buffer
                                // change, copy nothing and the loop continues.
                                int outputIndex = outputCodec.dequeueOutputBuffer(outputInfo, 10000L);
                                if (outputIndex >= 0) {
                                    MediaCodec.BufferInfo flagsInfo = mixRecorder.bufferInfo;
                                    Intrinsics.checkNotNull(flagsInfo);
                                    // Flag 2 (BUFFER_FLAG_CODEC_CONFIG) marks codec setup data; it
                                    // is released unread, and the end-of-stream check below is
                                    // skipped for it.
                                    if ((flagsInfo.flags & 2) != 0) {
                                        MediaCodec configCodec = mixRecorder.codec;
                                        Intrinsics.checkNotNull(configCodec);
                                        configCodec.releaseOutputBuffer(outputIndex, false);
                                    } else {
                                        MediaCodec.BufferInfo sizeInfo = mixRecorder.bufferInfo;
                                        Intrinsics.checkNotNull(sizeInfo);
                                        // A zero-size buffer, such as a bare end-of-stream marker,
                                        // is not copied but is still released and checked for end
                                        // of stream.
                                        if (sizeInfo.size != 0) {
                                            MediaCodec dataCodec = mixRecorder.codec;
                                            Intrinsics.checkNotNull(dataCodec);
                                            ByteBuffer outputBuffer = dataCodec.getOutputBuffer(outputIndex);
                                            MediaCodec.BufferInfo lengthInfo = mixRecorder.bufferInfo;
                                            Intrinsics.checkNotNull(lengthInfo);
                                            byte[] data = new byte[lengthInfo.size];
                                            boolean copied = true;
                                            try {
                                                Intrinsics.checkNotNull(outputBuffer);
                                                MediaCodec.BufferInfo offsetInfo = mixRecorder.bufferInfo;
                                                Intrinsics.checkNotNull(offsetInfo);
                                                // Position at offset and limit at offset + size make
                                                // get fill data exactly; e.g. offset 0, size 4096
                                                // copies bytes 0 to 4095. clear then resets position
                                                // and limit.
                                                outputBuffer.position(offsetInfo.offset);
                                                MediaCodec.BufferInfo startInfo = mixRecorder.bufferInfo;
                                                Intrinsics.checkNotNull(startInfo);
                                                int offset = startInfo.offset;
                                                MediaCodec.BufferInfo endInfo = mixRecorder.bufferInfo;
                                                Intrinsics.checkNotNull(endInfo);
                                                outputBuffer.limit(offset + endInfo.size);
                                                outputBuffer.get(data);
                                                outputBuffer.clear();
                                            } catch (Exception e) {
                                                // A failed copy drops only this chunk; the buffer is
                                                // still released below.
                                                e.printStackTrace();
                                                copied = false;
                                            }
                                            if (copied) {
                                                MediaCodec.BufferInfo chunkInfo = mixRecorder.bufferInfo;
                                                Intrinsics.checkNotNull(chunkInfo);
                                                int chunkSize = chunkInfo.size;
                                                MediaExtractor chunkExtractor = mixRecorder.extractor;
                                                Intrinsics.checkNotNull(chunkExtractor);
                                                // The chunk is stamped with bufferInfo's
                                                // presentation time.
                                                long chunkTime = chunkInfo.presentationTimeUs;
                                                // Additions to chunks are made under the shared
                                                // MixRecorder.lock.
                                                synchronized (MixRecorder.lock) {
                                                    mixRecorder.chunks.add(new MixRecorder.PcmChunk(data, chunkSize, chunkTime));
                                                }
                                            }
                                        }
                                        MediaCodec releaseCodec = mixRecorder.codec;
                                        Intrinsics.checkNotNull(releaseCodec);
                                        // The bytes were already copied into data, so the codec
                                        // can reuse the buffer now.
                                        releaseCodec.releaseOutputBuffer(outputIndex, false);
                                        MediaCodec.BufferInfo endFlagsInfo = mixRecorder.bufferInfo;
                                        Intrinsics.checkNotNull(endFlagsInfo);
                                        // Flag 4 (BUFFER_FLAG_END_OF_STREAM) sets stopped and
                                        // calls finish; the loop then returns at its next stopped
                                        // check.
                                        if ((endFlagsInfo.flags & 4) != 0) {
                                            mixRecorder.stopped = true;
                                            String path = mixRecorder.path;
                                            Intrinsics.checkNotNull(path);
                                            Log.i("mixRecorder", "pcm finished..." + path);
                                            mixRecorder.finish();
                                        }
                                    }
                                }
                            }
                        } else {
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Any other exception is printed and run returns without calling finish.
                    e.printStackTrace();
                    return;
                }
        }
    }
}
