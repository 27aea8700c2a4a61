/*
 * Packs several single-method listeners and factories into one class, with selector choosing the
 * target for each. Gallery selection and check callbacks, a String predicate and a Bundle factory
 * each read selector on their own, and each switch has a default branch for every value it does
 * not list, so a selector meant for one interface still yields a result if called through another.
 * The static helpers ignore selector and only build strings or seed map entries. fromBundle
 * rebuilds DeviceInfo, Format, HeartRating or MediaItem objects from bundles, falling back to
 * defaults for absent keys.
 */
package com.valmevio.notes.ui;

import android.os.Bundle;

import com.google.android.exoplayer2.metadata.Metadata;
import com.valmevio.notes.ui.analysis.IdentifyPicAnalysisPreFragment;
import com.valmevio.notes.ui.analysis.RecordAnalysisPreV3Activity;
import com.valmevio.notes.ui.analysis.RecordAnalysisPreV3Fragment;
import com.valmevio.notes.ui.analysis.ScreenRecordAnalysisPreFragment;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Rating;

import com.google.android.exoplayer2.video.ColorInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 多个SAM 回调合并到一个类 ，使用 selector 区分
 * */
public final class MultiDispatcher   implements OnSelectedListener, OnCheckedListener, au.b_2, da.b_2.a_2 {
    /**
     * The values named in the switches are 0 to 11, 13 to 18 and 26 to 28, split without overlap
     * between the four methods; any other value only reaches default branches.
     */
    public final int selector;

    public MultiDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * Appends value and then suffix to the caller's builder and returns the builder's whole
     * contents, not just the appended part; for a builder holding "id=", value 5 and suffix ';'
     * the result is "id=5;" and the builder keeps that text.
     */
    public static String appendIntAndBuild(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Same as appendIntAndBuild for a String; a null value is appended as the text "null", as
     * StringBuilder does.
     */
    public static String appendStringAndBuild(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Stores a new empty list under key, replacing any value already there, and returns that same
     * list, so items the caller adds later are visible through the map.
     */
    public static ArrayList putNewList(LinkedHashMap map, Object key) {
        ArrayList list = new ArrayList<>();
        map.put(key, list);
        return list;
    }

    /**
     * Identical to putNewList but accepts any Map.
     */
    public static ArrayList putNewListInMap(Map map, Object key) {
        ArrayList list = new ArrayList<>();
        map.put(key, list);
        return list;
    }

    @Override
    public boolean apply(String it) {
        // Selector 6 uses SettingActivity's compression check and 9 uses UserInfoActivity's GIF
        // check; every other value uses UserInfoV2Activity's check.
        switch (selector){
            case 6:
                return SettingActivity.shouldCompressImage(it);
            case 9:
                return UserInfoActivity.isNotGifPath(it);
            default:
                return UserInfoV2Activity.isNotGifPath(it);
        }
    }



    @Override
    public void onSelected(List storageMediaList, List uriPathPairList) {
        // Each listed selector maps to one screen's gallery handler; any unlisted value goes to
        // ScreenRecordAnalysisPreFragment, so a wrong selector is not detected here.
        switch (selector){
            case 0:
                HomeV2Activity.onGallerySelected(storageMediaList, uriPathPairList);
                break;
            case 2:
                HomeV3Activity.onGallerySelected(storageMediaList, uriPathPairList);
                break;
            case 4:
                NoteEditLocalCacheActivity.logGallerySelected(storageMediaList, uriPathPairList);
                break;
            case 7:
                UserInfoActivity.logSelected(storageMediaList, uriPathPairList);
                break;
            case 10:
                UserInfoV2Activity.logSelected(storageMediaList, uriPathPairList);
                break;
            case 13:
                IdentifyPicAnalysisPreFragment.onGallerySelected(storageMediaList, uriPathPairList);
                break;
            case 15:
                RecordAnalysisPreV3Activity.onGallerySelected(storageMediaList, uriPathPairList);
                break;
            case 17:
                RecordAnalysisPreV3Fragment.onGallerySelected(storageMediaList, uriPathPairList);
                break;
            default:
                ScreenRecordAnalysisPreFragment.onGallerySelected(storageMediaList, uriPathPairList);
                break;
        }

    }

    @Override
    public void onCheck(boolean isChecked) {
        // Each selector here is one more than its onSelected partner for the same screen, for
        // example 0 and 1 for HomeV2Activity or 17 and 18 for RecordAnalysisPreV3Fragment;
        // unlisted values fall to ScreenRecordAnalysisPreFragment.
        switch (selector){
            case 1:
                HomeV2Activity.onGalleryCheckedChanged(isChecked);
                break;
            case 3:
                HomeV3Activity.onGalleryChecked(isChecked);
                break;
            case 5:
                NoteEditLocalCacheActivity.logGalleryChecked(isChecked);
                break;
            case 8:
                UserInfoActivity.logCheckChanged(isChecked);
                break;
            case 11:
                UserInfoV2Activity.logCheckChanged(isChecked);
                break;
            case 14:
                IdentifyPicAnalysisPreFragment.onGalleryCheckedChanged(isChecked);
                break;
            case 16:
                RecordAnalysisPreV3Activity.onGalleryChecked(isChecked);
                break;
            case 18:
                RecordAnalysisPreV3Fragment.onGalleryChecked(isChecked);
                break;
            default:
                ScreenRecordAnalysisPreFragment.onGalleryChecked(isChecked);
                break;
        }
    }

    /**
     * Each branch returns a new object built only from the bundle; selector, not the bundle
     * contents, decides which type is built, so a bundle written for one type but read under
     * another selector is read with the wrong keys.
     */
    @Override
    public da.b_2 fromBundle(Bundle bundle) {
        // Selectors 26 to 28 build specific types. Any other selector reads the bundle as a MediaItem.
        switch (selector){
            case 26:
                // The three ints default to 0 when absent and the string stays null; they feed the
                // DeviceInfo.a_2 builder, which is seeded with the first int.
                int defaultCompoundCode =
                        bundle.getInt(DeviceInfo.a, 0);
                int minChannelCount = bundle.getInt(DeviceInfo.b, 0);
                int maxChannelCount = bundle.getInt(DeviceInfo.c, 0);
                String routingControllerId = bundle.getString(DeviceInfo.d);
                return
                        new DeviceInfo.a_2(defaultCompoundCode)
                                .setMinVolume(minChannelCount)
                                .setMaxVolume(maxChannelCount)
                                .setRoutingControllerId(routingControllerId)
                                .build();
            case 27:
                Format.a_2 builder = new Format.a_2();
                ra.c_2.ensureClassLoader(bundle);
                String fieldId = bundle.getString(Format.c);
                Format defaultFormat = Format.b;
                Metadata parcelableMetadata = bundle.getParcelable(Format.k);
                // Each absent key falls back to the matching field of Format.b. The id and metadata
                // are checked for null by hand because they are read without a default.
                builder
                        .setId(fieldId == null ? defaultFormat.id : fieldId)
                        .setLabel(
                                bundle.getString(Format.d, defaultFormat.label))
                        .setLanguage(
                                bundle.getString(Format.e, defaultFormat.language))
                        .setSelectionFlags(bundle.getInt(Format.f, defaultFormat.selectionFlags))
                        .setRoleFlags(bundle.getInt(Format.g, defaultFormat.roleFlags))
                        .setAverageBitrate(bundle.getInt(Format.h, defaultFormat.averageBitrate))
                        .setPeakBitrate(bundle.getInt(Format.i, defaultFormat.peakBitrate))
                        .setCodecs(bundle.getString(Format.j, defaultFormat.codecs))
                        .setMetadata(parcelableMetadata == null ? defaultFormat.metadata : parcelableMetadata)
                        .setContainerMimeType(
                                bundle.getString(Format.l, defaultFormat.containerMimeType))
                        .setSampleMimeType(bundle.getString(Format.m, defaultFormat.sampleMimeType))
                        .setMaxInputSize(bundle.getInt(Format.n, defaultFormat.maxInputSize));
                // Initialization data is stored as one byte array per index under Format.o plus
                // "_" plus the index in base 36, so index 10 is read under the suffix "_a".
                List<byte[]> initializationData = new ArrayList<>();
                // The loop has no upper bound and stops at the first missing index; an entry after
                // a gap is never read, and with no entries the list stays empty.
                for (int i = 0; ; i++) {
                    byte[] data = bundle.getByteArray(Format.o + "_" + Integer.toString(i, Character.MAX_RADIX));
                    if (data == null) {
                        break;
                    }
                    initializationData.add(data);
                }
                // Unlike the other fields, DRM data and projection data take no fallback from
                // Format.b: an absent key passes null to the builder.
                builder
                        .setInitializationData(initializationData)
                        .setDrmInitData(bundle.getParcelable(Format.p))
                        .setSubsampleOffsetUs(bundle.getLong(Format.q, defaultFormat.subsampleOffsetUs))
                        .setWidth(bundle.getInt(Format.r, defaultFormat.width))
                        .setHeight(bundle.getInt(Format.s, defaultFormat.height))
                        .setFrameRate(bundle.getFloat(Format.t, defaultFormat.frameRate))
                        .setRotationDegrees(
                                bundle.getInt(Format.u, defaultFormat.rotationDegrees))
                        .setPixelWidthHeightRatio(
                                bundle.getFloat(Format.v_2, defaultFormat.pixelWidthHeightRatio))
                        .setProjectionData(bundle.getByteArray(Format.w))
                        .setStereoMode(bundle.getInt(Format.x, defaultFormat.stereoMode));
                // Color info is set only when its nested bundle exists; otherwise the builder
                // keeps whatever color info it already has.
                Bundle colorInfoBundle = bundle.getBundle(Format.y);
                if (colorInfoBundle != null) {
                    builder.setColorInfo(ColorInfo.CREATOR.fromBundle(colorInfoBundle));
                }
                builder
                        .setChannelCount(bundle.getInt(Format.z, defaultFormat.channelCount))
                        .setSampleRate(bundle.getInt(Format.A, defaultFormat.sampleRate))
                        .setPcmEncoding(bundle.getInt(Format.B, defaultFormat.pcmEncoding))
                        .setEncoderDelay(bundle.getInt(Format.C, defaultFormat.encoderDelay))
                        .setEncoderPadding(bundle.getInt(Format.D, defaultFormat.encoderPadding))
                        .setAccessibilityChannel(
                                bundle.getInt(Format.E, defaultFormat.accessibilityChannel))
                        .setTileCountHorizontal(
                                bundle.getInt(Format.G, defaultFormat.tileCountHorizontal))
                        .setTileCountVertical(bundle.getInt(Format.H, defaultFormat.tileCountVertical))
                        .setCryptoType(bundle.getInt(Format.F, defaultFormat.cryptoType));
                return builder.build();
            case 28:
                // The bundle must hold 0 under Rating.a. A missing key reads as -1, so it does not
                // pass.
                ra.a_2.checkArgument(bundle.getInt(Rating.a, -1) == 0);
                boolean fullScale = bundle.getBoolean(HeartRating.d, false);
                // When fullScale is false, any value under HeartRating.e is ignored.
                if (fullScale) {
                    boolean allowCastWhenScaleChange = bundle.getBoolean(HeartRating.e, false);
                    return new HeartRating(allowCastWhenScaleChange);
                } else {
                    return new HeartRating();
                }
            default:
                // A missing title reads as the empty string, so the call that follows receives ""
                // rather than null.
                String fieldTitle = bundle.getString(MediaItem.a, "");
                String title = ra.a_2.checkNotNull(fieldTitle);

                // Each nested bundle is parsed by its type's CREATOR when present; when absent,
                // the subtitle, metadata, media and clip parts take a shared UNSET or EMPTY value.
                Bundle fieldSubtitle = bundle.getBundle(MediaItem.b);
                final MediaItem.f_2 subtitle = fieldSubtitle == null
                            ? MediaItem.f_2.UNSET
                            : MediaItem.f_2.CREATOR.fromBundle(fieldSubtitle);

                Bundle fieldMetadata = bundle.getBundle(MediaItem.c);
                final MediaMetadata metadata = fieldMetadata == null
                            ? MediaMetadata.EMPTY
                            : MediaMetadata.CREATOR.fromBundle(fieldMetadata);

                Bundle itemBundle = bundle.getBundle(MediaItem.d);
                final MediaItem.d_2 media = itemBundle == null
                            ? MediaItem.d_2.UNSET
                            : MediaItem.c_2.CREATOR.fromBundle(itemBundle);

                Bundle item2Bundle = bundle.getBundle(MediaItem.e);
                final MediaItem.h_2 clip = item2Bundle == null ?
                        MediaItem.h_2.EMPTY :
                        MediaItem.h_2.CREATOR.fromBundle(item2Bundle);

                Bundle item3Bundle = bundle.getBundle(MediaItem.f);
                // Only this part falls back to null instead of a shared constant, so MediaItem
                // receives null when the key is absent.
                final MediaItem.g_2 liveConfiguration =
                        item3Bundle == null
                            ? null
                            : MediaItem.g_2.CREATOR.fromBundle(item3Bundle);
                // The argument order differs from the read order above, so each local must be
                // matched to its parameter by name.
                return new MediaItem(
                        title,
                        media,
                        liveConfiguration,
                        subtitle,
                        metadata,
                        clip);
        }
    }

}
