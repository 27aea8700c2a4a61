/*
 * Wraps an optional OnInitListener for the owner's engine: the delegate, when present, sees the
 * init status first. Then a status of 0 (TextToSpeech.SUCCESS) sets the owner's tts language to
 * Locale.CHINA and logs success, while any other status logs a failure.
 */
package app.webbridge;

import android.speech.tts.TextToSpeech;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class TtsInitWrapper implements TextToSpeech.OnInitListener {
    public final TextToSpeech.OnInitListener delegate;
    public final SpeechSynthesizer owner;

    public TtsInitWrapper(TextToSpeech.OnInitListener delegate, SpeechSynthesizer owner) {
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final void onInit(int i) {
        SpeechSynthesizer owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        TextToSpeech.OnInitListener delegate = this.delegate;
        if (delegate != null)
            delegate.onInit(i);

        if (i == 0) {
            // tts may still be null here, in which case only the log line runs.
            TextToSpeech tts = owner.tts;
            if (tts != null) {
                tts.setLanguage(Locale.CHINA);
            }
            AppLog.error(owner.tag, "INIT-SUCCESS");
        } else {
            AppLog.error(owner.tag, "Initialization failed");
        }
    }
}
