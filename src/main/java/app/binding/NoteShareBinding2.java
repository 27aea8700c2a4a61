/*
 * Binds an image share layout: a frame that holds a zoomable photo view, save and share button
 * rows, and a shadowed bar, all under a RelativeLayout root. The inflate overloads create the
 * layout and pass it to bind. bind resolves the five children by ID in order and returns the
 * binding. If any child is missing it throws, and the message names the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.chrisbanes.photoview.PhotoView;
import com.valmevio.notes.R;
import com.valmevio.notes.weiget.shadow.ShadowLayout;

public final class NoteShareBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ShadowLayout shadowLayoutBar;

  public NoteShareBinding2(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout imageContainer, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llShare, @NonNull PhotoView photoView,
      @NonNull ShadowLayout shadowLayoutBar) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.llSave = llSave;
    this.llShare = llShare;
    this.photoView = photoView;
    this.shadowLayoutBar = shadowLayoutBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteShareBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteShareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; attaching is done explicitly below so bind sees the
    // layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_note_share_h5_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteShareBinding2 bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a failed lookup it names the missing view.
    int id;
    // Any null result leaves this block at once, so the constructor below runs only when all five
    // views exist.
    missingId: {
      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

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

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The resource ID mixes case and an underscore; the generated field name maps
      // shadowLayout_bar to shadowLayoutBar.
      id = R.id.shadowLayout_bar;
      ShadowLayout shadowLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has passed.
      return new NoteShareBinding2((RelativeLayout) rootView, imageContainer, llSave, llShare,
          photoView, shadowLayoutBar);
    }
    // Converts the numeric ID kept in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
