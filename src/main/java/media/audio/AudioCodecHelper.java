/*
 * A final class that serves as a codec filter, codec scorer, loudness listener and
 * double-to-double transfer function, together with unrelated static string, arithmetic and file
 * helpers. Only invoke reads mode. evaluate always returns false. onLoudnessParameterUpdate hands
 * back its argument. getScore ranks codecs by name prefix and SDK level.
 */
package media.audio;

import android.os.Bundle;

import printing.Printable;
import androidx.media3.common.util.Util;
import math.transfer.DoubleToDoubleFunction;
import math.transfer.SrgbCurves;
import codec.CodecInfo;
import codec.CodecSelection.CodecScorer;
import codec.CodecSupport.CodecFilter;
import processing.AudioProcessing.LoudnessListener;

import java.io.File;
import java.util.List;

public final class AudioCodecHelper implements CodecFilter, CodecScorer, LoudnessListener, DoubleToDoubleFunction {
    /**
     * Values 8 and 9 select a transfer curve in invoke; any other value makes invoke return its
     * input unchanged.
     */
    public final int mode;

    public AudioCodecHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Solves a*b + d*x = c for x; for example a=2, b=3, c=10, d=2 gives (10-6)/2 = 2, and d=0
     * yields an infinity or NaN by float rules.
     */
    public static float solveLinearTerm(float a, float b, float c, float d) {
        return (c - a * b) / d;
    }

    /**
     * Mutates the caller's builder and returns its whole content, not just value and suffix.
     */
    public static String appendFloatAndString(float value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The count cut from the end comes first: trimString(2, 1, "abcdef") takes substring(1, 4),
     * giving "bcd". Counts larger than the string allows throw StringIndexOutOfBoundsException.
     */
    public static String trimString(int trimFromEnd, int trimFromStart, String input) {
        return input.substring(trimFromStart, input.length() - trimFromEnd);
    }

    public static String concatWithNumbers(int num1, int num2, String prefix, String suffix) {
        return new StringBuilder(prefix)
                .append(num1)
                .append(suffix)
                .append(num2)
                .toString();
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String appendListAndChar(StringBuilder builder, List<?> list, char suffix) {
        // The list is added through its string form.
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder buildMessage(String prefix, Printable printable, String suffix) {
        return new StringBuilder(prefix)
                .append(printable)
                .append(suffix);
    }

    public static StringBuilder newBuilderWithError(String prefix, Exception e) {
        // The stack trace goes to standard error, and the exception itself is not added to the
        // returned builder.
        e.printStackTrace();
        return new StringBuilder(prefix);
    }

    public static void appendAll(StringBuilder builder, String part1, String part2, String part3, String part4) {
        builder.append(part1)
                .append(part2)
                .append(part3)
                .append(part4);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    @Override
    public boolean evaluate(int peakAmplitudeSample, int sdkVersion, int albumGainMb, int peakGainMb,
                            int targetRefLevelDb) {
        // Rejects every input, whatever the arguments.
        return false;
    }

    // Ranks platform software codecs first and the raw MTK decoder last before API 26.
    @Override
    public int getScore(Object arg) {
        // A ClassCastException is thrown if arg is not a CodecInfo.
        String name = ((CodecInfo) arg).name;
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            // For example, "OMX.MTK.AUDIO.DECODER.RAW" scores -1 below SDK 26 and 0 from 26 on,
            // while "c2.android.aac.decoder" scores 1.
            return (Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
        }
        return 1;
    }

    @Override
    public double invoke(double value) {
        switch (mode) {
            case 8:
                // Both curve cases pass the identical parameter set and differ only in which
                // SrgbCurves function is applied.
                return SrgbCurves.absRcpResponse(
                        value,
                        0.9478672985781991,
                        0.05213270142180095,
                        0.07739938080495357,
                        0.04045,
                        2.4);

            case 9:
                return SrgbCurves.absResponse(
                        value,
                        0.9478672985781991,
                        0.05213270142180095,
                        0.07739938080495357,
                        0.04045,
                        2.4);

            default:
                return value;
        }
    }

    @Override
    public Bundle onLoudnessParameterUpdate(Bundle params) {
        // Returns the same bundle unmodified.
        return params;
    }
}
