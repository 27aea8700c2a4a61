/*
 * Gathers small static helpers for MMKV reads, string building, logging and map puts, plus one
 * instance that implements several callback interfaces at once. The int chosen at construction is
 * stored in variant, and only fromBundle and getConstructor branch on it. The other instance
 * methods ignore it. fromBundle turns a Bundle back into one of four object types, filling in a
 * default for each missing key. getConstructor uses reflection to find an extractor class's
 * constructor, and returns null when the FLAC native library reports it is unavailable.
 */
package app.media.compat;

import com.google.android.exoplayer2.Format;
import androidx.media3.common.util.Consumer;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.valmevio.notes.util.MMKVUtil;

import androidx.core.util.Predicate;

import androidx.media3.common.DebugViewProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import kotlin.sequences.Sequence;

import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewConfigurationCompat;

import k5.n_2;

import androidx.media3.common.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableCollection;

/**
 * Shared implementation of several callbacks and small helpers; {@code variant} selects
 * which behaviour {@link #fromBundle} and {@link #getConstructor} use.
 */
public final class BundleableFactory implements NumberPicker.b_2, Consumer, Predicate, DebugViewProvider, k3.e_2.b_2, k3.e_2.a_2, k5.j_2.a_2.a_3, da.b_2.a_2 {
    /**
     * Picks the branch in fromBundle (16, 21, 22, anything else) and in getConstructor (13,
     * anything else); it never changes after construction.
     */
    public final int variant;

    /**
     * Any int is accepted without checks; a value matching no case silently takes the default
     * branch of both switches.
     */
    public BundleableFactory(int p) {
        variant = p;
    }

    /**
     * Returns a boxed result of decodeBool, passing defaultValue through as the fallback for a key
     * with no stored value; the Integer and Long readers below follow the same pattern.
     */
    public static Boolean decodeBoolean(MMKVUtil util, String str, boolean defaultValue) {
        return util.getMmkv().decodeBool(str, defaultValue);
    }

    public static Integer decodeInteger(MMKVUtil util, String str, int i) {
        return util.getMmkv().decodeInt(str, i);
    }

    public static Long decodeLong2(MMKVUtil util, String str, long defaultValue) {
        return util.getMmkv().decodeLong(str, defaultValue);
    }

    /**
     * Counts from the end, so i = 1 gives the last element and i = size gives the first; i = 0 or
     * i > size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int i, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - i);
    }

    public static Object mapCharAt(CharSequence charSequence, int i, Function1 function) {
        return function.invoke(Character.valueOf(charSequence.charAt(i)));
    }

    /**
     * Only the first i arguments are passed to String.format; if i exceeds objArr.length,
     * Arrays.copyOf pads with nulls, which format prints as "null". str2 is the name used in the
     * message if the result is null.
     */
    public static String formatArgs(int i, String str, String str2, Object[] objArr) {
        String format = String.format(str, Arrays.copyOf(objArr, i));
        Intrinsics.checkNotNullExpressionValue(format, str2);
        return format;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendAndBuild(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String appendPairAndBuild(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newBuilderThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static StringBuilder newBuilderFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Throws if source or function is null, with str or str2 as the reported parameter name, then
     * returns the sequence's own iterator.
     */
    public static Iterator iteratorOf(Sequence source, String str, Function1 function, String str2) {
        Intrinsics.checkNotNullParameter(source, str);
        Intrinsics.checkNotNullParameter(function, str2);
        return source.iterator();
    }

    /**
     * Color.rgb yields an opaque ARGB int, so (255, 0, 0) stores 0xFFFF0000 under key str.
     */
    public static void putRgbColor(int i, int i2, int i3, HashMap hashMap, String str) {
        hashMap.put(str, Color.rgb(i, i2, i3));
    }

    /**
     * The tag is the last parameter; the message is str followed by the decimal i, so ("count=",
     * "Tag", 3) logs "count=3" under "Tag".
     */
    public static void logWithIndex(int i, String str, String str2) {
        Log.w(str2, new StringBuilder(str).append(i).toString());
    }

    public static void putTwoInts(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    /**
     * Same argument order as logConcatenated below: str3 is passed first and str + str2 second,
     * but to ra.k_2.w instead of Log.w.
     */
    public static void logWithPrefix(String str, String str2, String str3) {
        ra.k_2.w(str3, new StringBuilder(str).append(str2).toString());
    }

    public static void putIntegerAndInt(HashMap hashMap, String str, Integer num, int i, String str2) {
        hashMap.put(str, num);
        hashMap.put(str2, i);
    }

    public static void logConcatenated(String str, String str2, String str3) {
        Log.w(str3, new StringBuilder(str).append(str2).toString());
    }

    /**
     * Casts to ExecutorService, so any other object type throws ClassCastException; shutdown lets
     * queued tasks finish but accepts no new ones.
     */
    @Override
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    /**
     * Writes the minimum fling velocity into iArr[0] and the maximum into iArr[1], both scaled for
     * the event's device and source, so iArr must hold at least two slots.
     */
    @Override
    public void calculateFlingVelocityThresholds(Context context, int[] iArr, MotionEvent motionEvent, int i) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        iArr[0] = ViewConfigurationCompat.getScaledMinimumFlingVelocity(context, viewConfiguration, motionEvent.getDeviceId(), i, motionEvent.getSource());
        iArr[1] = ViewConfigurationCompat.getScaledMaximumFlingVelocity(context, viewConfiguration, motionEvent.getDeviceId(), i, motionEvent.getSource());
    }

    /** Shows month numbers 1 to 12 as the first three letters of the English month name. */
    @Override
    public String format(int i) {
        String valueOf = String.valueOf(i);
        // Values outside 1..12 stay as plain digits, so 0 gives "0" and 13 gives "13".
        if (1 <= i && i < 13) {
            String[] months = new DateFormatSymbols(Locale.US).getMonths();
            Intrinsics.checkNotNullExpressionValue(months, "DateFormatSymbols(Locale.US).months");
            // Month i is at index i - 1; for example 2 selects "February", which is cut to "Feb",
            // while "May" already has three letters and is returned whole.
            valueOf = (String) cp.o_2.toList(months).get(i - 1);
            if (valueOf.length() > 3) {
                Intrinsics.checkNotNullExpressionValue(valueOf, "month");
                valueOf = valueOf.substring(0, 3);
                Intrinsics.checkNotNullExpressionValue(valueOf, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            } else {
                Intrinsics.checkNotNullExpressionValue(valueOf, "month");
            }
        }
        return valueOf;
    }

    @Override
    public da.b_2 fromBundle(Bundle bundle) {
        // Each case reads its keys from constants on the target class, so a bundle must be decoded
        // with the same variant that matches the type it was written from.
        switch (this.variant) {
            case 16:
                ImmutableCollection immutableList;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(la.a_2.c);
                // A missing list becomes an empty ImmutableList and then an empty Format array; a
                // missing string becomes "".
                if (parcelableArrayList == null) {
                    immutableList = ImmutableList.of();
                } else {
                    immutableList = ra.c_2.fromBundleList(Format.CREATOR, parcelableArrayList);
                }
                return new la.a_2(bundle.getString(la.a_2.d, ""), (Format[]) immutableList.toArray(new Format[0]));
            case 21:
                ma.a_2.a_3[] adGroups;
                // A missing list gives zero groups; otherwise each element is cast to Bundle and
                // decoded in order by the nested type's CREATOR, keeping the list's order.
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(ma.a_2.c);
                if (parcelableArrayList2 == null) {
                    adGroups = new ma.a_2.a_3[0];
                } else {
                    adGroups = new ma.a_2.a_3[parcelableArrayList2.size()];
                    for (int i = 0; i < parcelableArrayList2.size(); i++) {
                        adGroups[i] = ma.a_2.a_3.CREATOR.fromBundle((Bundle) parcelableArrayList2.get(i));
                    }
                }
                ma.a_2 none = ma.a_2.NONE;
                // Each missing long or int falls back to the matching field of ma.a_2.NONE instead
                // of zero; the first constructor argument is always null.
                return new ma.a_2(null, adGroups, bundle.getLong(ma.a_2.d, none.adResumePositionUs), bundle.getLong(ma.a_2.e, none.contentDurationUs), bundle.getInt(ma.a_2.f, none.removedAdGroupCount));
            case 22:
                // Missing scalar keys fall back to Bundle's defaults: 0 for the longs and ints,
                // false for the boolean.
                long firstLong = bundle.getLong(ma.a_2.a_3.a);
                int firstInt = bundle.getInt(ma.a_2.a_3.b);
                int secondInt = bundle.getInt(ma.a_2.a_3.h);
                ArrayList uriList = bundle.getParcelableArrayList(ma.a_2.a_3.c);
                int[] intArray = bundle.getIntArray(ma.a_2.a_3.d);
                long[] longArray = bundle.getLongArray(ma.a_2.a_3.e);
                long secondLong = bundle.getLong(ma.a_2.a_3.f);
                boolean flag = bundle.getBoolean(ma.a_2.a_3.g);
                // Missing arrays are read as empty ones.
                return new ma.a_2.a_3(firstLong, firstInt, secondInt, intArray == null ? new int[0] : intArray,
                        uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]),
                        longArray == null ? new long[0] : longArray, secondLong, flag);
            default:
                // Each property is copied only when its key is present, so an absent key leaves
                // whatever default the builder already holds.
                na.a_2.a_3 builder = new na.a_2.a_3();
                CharSequence charSequence = bundle.getCharSequence(na.a_2.a);
                if (charSequence != null) {
                    builder.setText(charSequence);
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(na.a_2.b);
                if (alignment != null) {
                    builder.setTextAlignment(alignment);
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(na.a_2.c);
                if (alignment2 != null) {
                    builder.setMultiRowAlignment(alignment2);
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(na.a_2.d);
                if (bitmap != null) {
                    builder.setBitmap(bitmap);
                }
                // Line value and line type are applied together, and only when both keys exist;
                // one key alone is ignored.
                if (bundle.containsKey(na.a_2.e) && bundle.containsKey(na.a_2.f)) {
                    builder.setLine(bundle.getFloat(na.a_2.e), bundle.getInt(na.a_2.f));
                }
                if (bundle.containsKey(na.a_2.g)) {
                    builder.setLineAnchor(bundle.getInt(na.a_2.g));
                }
                if (bundle.containsKey(na.a_2.h)) {
                    builder.setPosition(bundle.getFloat(na.a_2.h));
                }
                if (bundle.containsKey(na.a_2.i)) {
                    builder.setPositionAnchor(bundle.getInt(na.a_2.i));
                }
                // Size and size type are likewise applied only as a pair.
                if (bundle.containsKey(na.a_2.k) && bundle.containsKey(na.a_2.j)) {
                    builder.setTextSize(bundle.getFloat(na.a_2.k), bundle.getInt(na.a_2.j));
                }
                if (bundle.containsKey(na.a_2.l)) {
                    builder.setSize(bundle.getFloat(na.a_2.l));
                }
                if (bundle.containsKey(na.a_2.m)) {
                    builder.setBitmapHeight(bundle.getFloat(na.a_2.m));
                }
                if (bundle.containsKey(na.a_2.n)) {
                    builder.setWindowColor(bundle.getInt(na.a_2.n));
                }
                // This runs after the window colour is set, so a stored colour survives only when
                // flag o is true; with the colour key present and o absent, the colour is cleared
                // again.
                if (!bundle.getBoolean(na.a_2.o, false)) {
                    builder.clearWindowColor();
                }
                if (bundle.containsKey(na.a_2.p)) {
                    builder.setVerticalType(bundle.getInt(na.a_2.p));
                }
                if (bundle.containsKey(na.a_2.q)) {
                    builder.setShearDegrees(bundle.getFloat(na.a_2.q));
                }
                return builder.build();
        }
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Reflection exceptions propagate to the caller, for instance ClassNotFoundException when
        // the extractor's module is not on the classpath.
        switch (this.variant) {
            case 13:
                // The FLAC extractor is only offered when its native library is available.
                boolean available = Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null));
                if (!available) {
                    return null;
                }
                // asSubclass throws ClassCastException if the loaded class does not extend n_2;
                // the returned constructor takes a single int argument.
                return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(n_2.class).getConstructor(int.class);
            default:
                // Every variant other than 13 looks up the no-argument constructor of the MIDI
                // extractor, with no availability check first.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(n_2.class).getConstructor();
        }
    }

    @Override
    public float getCurrentVelocity(VelocityTracker velocityTracker, MotionEvent motionEvent, int i) {
        VelocityTrackerCompat.addMovement(velocityTracker, motionEvent);
        // Units of 1000 give velocity in pixels per second; the movement must be added before
        // computing, or the new event would not count.
        VelocityTrackerCompat.computeCurrentVelocity(velocityTracker, 1000);
        return VelocityTrackerCompat.getAxisVelocity(velocityTracker, i);
    }

    /**
     * Always returns null, for any size passed in.
     */
    @Override
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        return null;
    }

    @Override
    public boolean test(Object obj) {
        // True only for a null argument.
        return Objects.isNull(obj);
    }
}
