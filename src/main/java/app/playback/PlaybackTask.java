/*
 * Runs one of fifteen deferred actions picked by caseId, so one Runnable type serves many
 * unrelated callbacks. The first constructor takes the case explicitly and the second fixes case
 * 9. run casts receiver and the two payloads to the types the chosen case expects, so a mismatch
 * shows up as a ClassCastException only when the task runs. The cases forward player and DRM
 * events, run ObjectBox transactions with completion callbacks, remove a view's draw listener,
 * load the emoji font and capture a WebView's page height.
 */
package app.playback;

import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.emoji2.text.EmojiCompatInitializer;

import app.media.load.MediaSource;

import app.replay.ViewHolderHost;

import app.webbridge.WebViewCapture;

import com.valmevio.notes.ui.analysis.RecordAnalysisPreV3Fragment;
import com.valmevio.notes.ui.analysis.RecordAnalysisPreV3Fragment$recordListener$1;
import com.valmevio.notes.ui.analysis.ScreenRecordAnalysisPreFragment;
import com.valmevio.notes.ui.analysis.ScreenRecordAnalysisPreFragment$recordListener$1;

import video.AnalyticsEventSource;
import video.VideoRendererEventListener;
import video.VideoSink;

import io.objectbox.BoxStore;
import io.objectbox.TxCallback;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoSize;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import views.ViewStatus;
import views.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import player.DecoderReuseEvaluation;
import player.MediaPeriodQueue;
import player.MediaSourceList;

import audio.AudioRendererEventListener;

import v4.DrmSessionEventListener;

import com.google.common.collect.ImmutableList;

/**
 * Deferred call selected by {@code caseId}; each case unpacks its receiver and payloads.
 */
public final class PlaybackTask implements Runnable {
    /**
     * Values 0 to 13 have their own branch in run; every other value takes the WebView branch.
     */
    public final int caseId;
    /**
     * Object the action is invoked on or read from; its expected type depends on caseId.
     */
    public final Object receiver;
    /**
     * First and second arguments for the chosen case; their types likewise depend on caseId.
     */
    public final Object payload1;
    public final Object payload2;

    /**
     * Argument order is receiver, first payload, case id, then second payload.
     */
    public PlaybackTask(Object receiver, Object payload1, int caseId, Object payload2) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    /**
     * Shortcut for case 9: the builder goes into payload2 and the reading period id into payload1,
     * which is how run reads them.
     */
    public PlaybackTask(MediaPeriodQueue mediaPeriodQueue, ImmutableList.Builder queueBuilder, MediaSource.MediaPeriodId readingPeriodId) {
        this.caseId = 9;
        this.receiver = mediaPeriodQueue;
        this.payload2 = queueBuilder;
        this.payload1 = readingPeriodId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.receiver;
        Object second = this.payload2;
        Object first = this.payload1;
        switch (this.caseId) {
            case 0:
                AdsMediaSource playbackContext = ((AdsMediaSource.AdPrepareListener) target).this$0;
                // Reports an ad preparation failure to the ads loader, naming the failed ad by the
                // period id's ad group and ad index.
                playbackContext.adsLoader.handlePrepareError(playbackContext, ((MediaSource.MediaPeriodId) first).adGroupIndex, ((MediaSource.MediaPeriodId) first).adIndexInAdGroup, (IOException) second);
                return;
            case 1:
                // Cases 1 and 2 hand both lists to static helpers of the fragments' record
                // listeners, which take the fragment as their first argument.
                RecordAnalysisPreV3Fragment$recordListener$1.runTextResultOnUi((RecordAnalysisPreV3Fragment) target, (List) first, (List) second);
                return;
            case 2:
                ScreenRecordAnalysisPreFragment$recordListener$1.runOnTextResult((ScreenRecordAnalysisPreFragment) target, (List) first, (List) second);
                return;
            case 3:
                AnalyticsEventSource.AnalyticsEventHolder analyticsEventHolder = (AnalyticsEventSource.AnalyticsEventHolder) target;
                analyticsEventHolder.getClass();
                ((VideoSink.Listener) first).onVideoSizeChanged(analyticsEventHolder, (VideoSize) second);
                return;
            case 4:
                AnalyticsEventSource.AnalyticsEventHolder analyticsEventHolder2 = (AnalyticsEventSource.AnalyticsEventHolder) target;
                analyticsEventHolder2.getClass();
                // checkStateNotNull throws IllegalStateException if no input format is set, and
                // then the listener gets no error callback.
                androidx.media3.common.Format inputFormat = Assertions.checkStateNotNull(analyticsEventHolder2.inputFormat);
                VideoSink.VideoSinkException sinkException = new VideoSink.VideoSinkException((VideoFrameProcessingException) second, inputFormat);
                ((VideoSink.Listener) first).onError(analyticsEventHolder2, sinkException);
                return;
            case 5:
                // castNonNull only casts, so the dispatcher's listener must be set before this
                // runs; case 11 is the audio form of the same forwarding.
                Util.castNonNull(((VideoRendererEventListener.EventDispatcher) target).listener).onVideoInputFormatChanged((androidx.media3.common.Format) first, (DecoderReuseEvaluation) second);
                return;
            case 6:
                Callable callable = (Callable) first;
                TxCallback callback = (TxCallback) second;
                Object ignored = BoxStore.x;
                BoxStore boxStore = (BoxStore) target;
                boxStore.getClass();
                try {
                    // Any Throwable lands in the catch, including one thrown by txFinished below,
                    // and the callback is then called with a null result and that error; with a
                    // null callback both result and error are dropped.
                    Object result = boxStore.callInTx(callable);
                    if (callback != null) {
                        callback.txFinished(result, null);
                        return;
                    }
                    return;
                } catch (Throwable error) {
                    if (callback != null) {
                        callback.txFinished(null, error);
                        return;
                    }
                    return;
                }
            case 7:
                Runnable txRunnable = (Runnable) first;
                TxCallback callback2 = (TxCallback) second;
                Object ignored2 = BoxStore.x;
                BoxStore boxStore2 = (BoxStore) target;
                boxStore2.getClass();
                try {
                    // Same pattern as case 6 for a transaction without a result, so success is
                    // reported as txFinished(null, null).
                    boxStore2.runInTx(txRunnable);
                    if (callback2 != null) {
                        callback2.txFinished(null, null);
                        return;
                    }
                    return;
                } catch (Throwable error) {
                    if (callback2 != null) {
                        callback2.txFinished(null, error);
                        return;
                    }
                    return;
                }
            case 8:
                View view = (View) target;
                // These Kotlin checks throw on a null view, status or host before anything else
                // runs.
                Intrinsics.checkNotNullParameter(view, "$view");
                ViewStatus status = (ViewStatus) first;
                Intrinsics.checkNotNullParameter(status, "$status");
                ViewHolderHost host = (ViewHolderHost) second;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The listener is removed only when ViewUtils.isAliveAndAttachedToWindow accepts
                // the view; otherwise the task does nothing.
                if (ViewUtils.isAliveAndAttachedToWindow(view)) {
                    try {
                        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                        if (viewTreeObserver != null) {
                            viewTreeObserver.removeOnDrawListener(status.getListener());
                            return;
                        }
                        return;
                    } catch (Throwable error) {
                        // A failure while removing is logged through the host's logger instead of
                        // leaving run.
                        host.options.getLogger().log("Removing the viewTreeObserver failed: " + error + '.');
                        return;
                    }
                }
                return;
            case 9:
                ((MediaPeriodQueue) target).analyticsCollector.updateMediaPeriodQueueInfo(((ImmutableList.Builder) second).build(), (MediaSource.MediaPeriodId) first);
                return;
            case 10:
                ((MediaSourceList.ForwardingEventListener) target).this$0.eventListener.onDrmSessionManagerError(((Integer) ((Pair) first).first).intValue(), (MediaSource.MediaPeriodId) ((Pair) first).second, (Exception) second);
                return;
            case 11:
                Util.castNonNull(((AudioRendererEventListener.EventDispatcher) target).listener).onAudioInputFormatChanged((androidx.media3.common.Format) first, (DecoderReuseEvaluation) second);
                return;
            case 12:
                DrmSessionEventListener.EventDispatcher mediaSourceEventHolder = (DrmSessionEventListener.EventDispatcher) target;
                ((DrmSessionEventListener) first).onDrmSessionManagerError(mediaSourceEventHolder.windowIndex, mediaSourceEventHolder.mediaPeriodId, (Exception) second);
                return;
            case 13:
                androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback loaderCallback = (androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) first;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) second;
                EmojiCompatInitializer.BackgroundDefaultLoader loader = (EmojiCompatInitializer.BackgroundDefaultLoader) target;
                loader.getClass();
                try {
                    // A null config leads to the RuntimeException below, which the same catch
                    // handles like any other failure.
                    androidx.emoji2.text.FontRequestEmojiCompatConfig config = androidx.emoji2.text.DefaultEmojiCompatConfig.create(loader.mContext);
                    if (config != null) {
                        config.setLoadingExecutor(threadPoolExecutor);
                        // On success the executor stays running and is passed on along with the
                        // callback; this branch shuts it down only on failure.
                        config.mMetadataLoader.load(new androidx.emoji2.text.e_2(loaderCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable error) {
                    // Any failure, including a missing font provider, goes to onFailed before the
                    // executor is shut down.
                    loaderCallback.onFailed(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            default:
                File saveFile = (File) first;
                // A null file or callback throws before the WebView is touched, even when webView
                // itself is null.
                Intrinsics.checkNotNullParameter(saveFile, "$saveFile");
                Function1 onFinish = (Function1) second;
                Intrinsics.checkNotNullParameter(onFinish, "$onFinish");
                WebView webView = (WebView) target;
                // With a null WebView nothing is captured and onFinish is never called.
                if (webView != null) {
                    // The script returns the page body's scroll height, and WebViewCapture
                    // receives that value together with the WebView, target file and completion
                    // callback.
                    webView.evaluateJavascript("(function() { return document.body.scrollHeight; })();", new WebViewCapture(webView, saveFile, onFinish));
                    return;
                }
                return;
        }
    }
}
