package app.picture;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import callback.Callback;
import dialog.DialogUtils;
import media.MediaScanner;
import mime.MimeTypeUtils;
import utils.FileUtils;
import utils.ToastUtils;

public final class SaveMediaConfirmListener implements DialogUtils.ConfirmListener {
    public final LocalMedia media;
    public final PictureFragment fragment;

    public SaveMediaConfirmListener(PictureFragment fragment , LocalMedia media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onConfirm() {
        String path = media.getAvailablePath();
        boolean isHttp = MimeTypeUtils.isHasHttp(path);
        // Loading is shown only for http paths, but dismissLoading runs on every result, so local
        // saves call it too.
        if (isHttp) {
            fragment.showLoading();
        }
        FileUtils.saveLocalFile(fragment.getContext(), path, media.getMimeType(), new Callback<String>() {
            @Override
            public void onCall(String data) {
                fragment.dismissLoading();
                // An empty or null path from saveLocalFile means the save failed. The message is
                // chosen by MIME type, and anything not audio or video gets the image text.
                if (TextUtils.isEmpty(data)) {
                    String errorText;
                    if (MimeTypeUtils.isHasAudio(media.getMimeType())) {
                        errorText = fragment.getString(StringResIds.ps_save_audio_error);
                    } else if (MimeTypeUtils.isHasVideo(media.getMimeType())) {
                        errorText = fragment.getString(StringResIds.ps_save_video_error);
                    } else {
                        errorText = fragment.getString(StringResIds.ps_save_image_error);
                    }
                    ToastUtils.showToast(fragment.getContext(), errorText);
                } else {
                    // The saved file goes to MediaScanner before the toast, which shows the
                    // success text with the saved path on a second line.
                    new MediaScanner(fragment.getActivity(), data);
                    ToastUtils.showToast(fragment.getContext(), fragment.getString(StringResIds.ps_save_success) + "\n" + data);
                }
            }
        });
    }
}
