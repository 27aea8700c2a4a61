/*
 * Gives typed access to the views of the activity_note_share_h5 layout, rooted in a
 * ConstraintLayout. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * each required child id and wraps the ll_content include in its own binding. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.valmevio.notes.R;
import com.valmevio.notes.weiget.shadow.ShadowLayout;

public final class NoteShareH5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding built from the view under ll_content, so the include's own views are reached
   * through it.
   */
  @NonNull
  public final IncludeShimmerBinding llContent;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShimmerRoot;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final PhotoView pvPhoto;

  @NonNull
  public final ShadowLayout shadowLayoutBar;

  public NoteShareH5Binding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeShimmerBinding llContent, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llShimmerRoot,
      @NonNull LinearLayout llWeb, @NonNull PhotoView pvPhoto,
      @NonNull ShadowLayout shadowLayoutBar) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llSave = llSave;
    this.llShare = llShare;
    this.llShimmerRoot = llShimmerRoot;
    this.llWeb = llWeb;
    this.pvPhoto = pvPhoto;
    this.shadowLayoutBar = shadowLayoutBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteShareH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteShareH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_note_share_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteShareH5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the first missing view's id.
    missingId: {
      id = R.id.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      // The include is bound immediately after it is found, before the remaining ids are checked.
      IncludeShimmerBinding binding_llContent = IncludeShimmerBinding.bind(llContent);

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_shimmer_root;
      LinearLayout llShimmerRoot = ViewBindings.findChildViewById(rootView, id);
      if (llShimmerRoot == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.pv_photo;
      PhotoView pvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pvPhoto == null) {
        break missingId;
      }

      // Looked up by the mixed-case id shadowLayout_bar; the layout must declare that exact id.
      id = R.id.shadowLayout_bar;
      ShadowLayout shadowLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new NoteShareH5Binding((ConstraintLayout) rootView, binding_llContent, llSave, llShare,
          llShimmerRoot, llWeb, pvPhoto, shadowLayoutBar);
    }
    // Produces a message naming the missing view, such as one ending in id/pv_photo when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
