/*
 * Waits for a TextToSpeech engine to initialize and then has the owner synthesize the stored text
 * to fileName. A status of 0 (TextToSpeech.SUCCESS) calls startSynthesis with onComplete and logs
 * its result; any other status calls onComplete with FALSE and null without trying.
 */
package app.webbridge;

import android.speech.tts.TextToSpeech;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SynthesizeInitListener implements TextToSpeech.OnInitListener {
    public final SpeechSynthesizer owner;
    public final String text;
    public final String fileName;
    public final Function2 onComplete;

    public SynthesizeInitListener(SpeechSynthesizer owner, String text, String fileName,
                                  Function2 onComplete) {
        this.owner = owner;
        this.text = text;
        this.fileName = fileName;
        this.onComplete = onComplete;
    }

    @Override
    public final void onInit(int i) {
        SpeechSynthesizer owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String text = this.text;
        Intrinsics.checkNotNullParameter(text, "$text");
        String fileName = this.fileName;
        Intrinsics.checkNotNullParameter(fileName, "$fileName");
        Function2 onComplete = this.onComplete;
        Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
        // The init status is logged through AppLog.error for success and failure alike.
        AppLog.error(owner.tag, "synthesizeToFile-init-" + i);
        if (i == 0) {
            // onComplete is handed on to startSynthesis; this listener does not call it on this
            // path.
            int result = owner.startSynthesis(text, fileName, onComplete);
            AppLog.error(owner.tag, "synthesizeToFile-init-result:" + result);
        } else {
            onComplete.invoke(Boolean.FALSE, null);
        }
    }
}
