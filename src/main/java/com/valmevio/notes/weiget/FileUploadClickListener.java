/*
 * Click listener shared by the upload view's delete and retry controls: index 0 passes the clicked
 * view to the delete handler, and any other index passes it to retry.
 */
package com.valmevio.notes.weiget;

import android.view.View;

public final class FileUploadClickListener implements View.OnClickListener {
    public final int index;
    public final FileUploadView view;

    public FileUploadClickListener(FileUploadView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                FileUploadView.handleDeleteClick(this.view, v);
                return;
            default:
                FileUploadView.handleRetryClick(this.view, v);
                return;
        }
    }
}
