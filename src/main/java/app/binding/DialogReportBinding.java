/*
 * Binds the report dialog layout by looking up four required child views by ID and keeping them as
 * final fields beside the ConstraintLayout root. Both inflate overloads end in bind. bind either
 * returns a binding with every field set or throws, naming the first ID it could not find, so a
 * binding made through it never holds a null view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

public final class DialogReportBinding implements ViewBinding {
    public final TextView btnConfirm;
    public final EditText etContent;
    public final ImageView ivClose;
    public final ConstraintLayout rootView;
    public final TextView tvTitle;

    public static DialogReportBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false here, so a non-null parent only supplies layout parameters; the
     * view is added to it afterward when attachToParent is true, which then requires viewGroup to
     * be non-null.
     */
    public static DialogReportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.dialog_report, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static DialogReportBinding bind(View view) {
        // id is set before each lookup, so when a check fails the throw below names exactly that
        // view; IDs are checked in alphabetical order of their names, e.g. with btnConfirm found
        // and et_content absent, id ends as R.id.et_content.
        int id = R.id.btnConfirm;
        TextView btnConfirm = (TextView) ViewBindings.findChildViewById(view, R.id.btnConfirm);
        if (btnConfirm != null) {
            id = R.id.et_content;
            // A view found under this ID but of another widget type fails the cast with
            // ClassCastException instead of reaching the NullPointerException below.
            EditText etContent = (EditText) ViewBindings.findChildViewById(view, R.id.et_content);
            if (etContent != null) {
                id = R.id.iv_close;
                ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
                if (ivClose != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (tvTitle != null) {
                        // The view given to bind must itself be a ConstraintLayout, or this cast
                        // throws.
                        return new DialogReportBinding((ConstraintLayout) view, btnConfirm, etContent, ivClose, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public DialogReportBinding(ConstraintLayout rootView, TextView btnConfirm, EditText etContent, ImageView ivClose, TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etContent = etContent;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
