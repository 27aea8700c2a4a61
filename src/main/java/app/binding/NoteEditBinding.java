/*
 * Binds the activity_note_edit layout, whose LinearLayout root contains one looked-up child,
 * ll_web. bind checks that child and either returns an instance or throws an exception that names
 * the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class NoteEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWeb;

  /**
   * Refers to the same view as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public NoteEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWeb,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.llWeb = llWeb;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_note_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_web;
      LinearLayout llWeb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      // Comes from casting the root, not from a lookup, so only ll_web can trigger the
      // missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new NoteEditBinding(rootLayout, llWeb, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
