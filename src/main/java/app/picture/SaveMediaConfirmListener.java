/*
 * Confirm handler for a save dialog that copies a preview item to local storage through
 * DownloadFileUtils.saveLocalFile. A loading indicator is shown first, but only for http paths.
 * The callback dismisses the loading and either shows a type-specific error toast or scans the
 * saved file and shows a success toast.
 */
package app.picture;

import android.text.TextUtils;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.dialog.PictureCommonDialog;
import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.DownloadFileUtils;
import com.luck.picture.lib.utils.ToastUtils;

public final class SaveMediaConfirmListener implements PictureCommonDialog.OnDialogEventListener {
    public final LocalMedia media;
    public final PictureSelectorPreviewFragment fragment;

    public SaveMediaConfirmListener(PictureSelectorPreviewFragment fragment , LocalMedia media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onConfirm() {
        String path = media.getAvailablePath();
        boolean isHttp = PictureMimeType.isHasHttp(path);
        if (isHttp) {
            // Loading is shown only for remote paths, yet the callback calls dismissLoading in
            // every case, so local saves also dismiss.
            fragment.showLoading();
        }
        DownloadFileUtils.saveLocalFile(fragment.getContext(), path, media.getMimeType(), new OnCallbackListener<String>() {
            @Override
            public void onCall(String data) {
                fragment.dismissLoading();
                // TextUtils.isEmpty treats both null and "" as a failed save.
                if (TextUtils.isEmpty(data)) {
                    String errorText;
                    // Audio is tested before video, and any other MIME type falls back to the
                    // image error text.
                    if (PictureMimeType.isHasAudio(media.getMimeType())) {
                        errorText = fragment.getString(StringResIds.ps_save_audio_error);
                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        errorText = fragment.getString(StringResIds.ps_save_video_error);
                    } else {
                        errorText = fragment.getString(StringResIds.ps_save_image_error);
                    }
                    ToastUtils.showToast(fragment.getContext(), errorText);
                } else {
                    // The scanner connection is built with the saved path and not kept.
                    new PictureMediaScannerConnection(fragment.getActivity(), data);
                    // The toast text is the success string, a newline, then the saved path
                    // returned by the save call.
                    ToastUtils.showToast(fragment.getContext(), fragment.getString(StringResIds.ps_save_success) + "\n" + data);
                }
            }
        });
    }
}
