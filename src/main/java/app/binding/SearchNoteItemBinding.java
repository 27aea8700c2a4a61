/*
 * Holds typed references to the seven required children of the item_search_note layout, under a
 * ConstraintLayout root: a ShapeableImageView, two ImageViews and four TextViews. inflate builds
 * the tree and calls bind. bind finds each child by ID in a fixed order, then returns a complete
 * binding or throws an exception naming the first ID that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valmevio.notes.R;

public final class SearchNoteItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ImageView ivNoteType;

  @NonNull
  public final ImageView ivPendingUpload;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views as given; a caller other than bind must supply non-null views itself, as the
   * annotations state.
   */
  public SearchNoteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivIcon,
      @NonNull ImageView ivNoteType, @NonNull ImageView ivPendingUpload,
      @NonNull TextView tvContent, @NonNull TextView tvId, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivNoteType = ivNoteType;
    this.ivPendingUpload = ivPendingUpload;
    this.tvContent = tvContent;
    this.tvId = tvId;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView after inflation, so parent must be
   * non-null in that case; when it is false, parent only supplies layout params.
   */
  @NonNull
  public static SearchNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNoteItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block, while full success returns from inside,
    // so only failure reaches that code.
    missingId: {
      id = R.id.iv_icon;
      // The assignment casts the generic lookup result to ShapeableImageView, so iv_icon must be
      // that class or a subclass of it.
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_note_type;
      ImageView ivNoteType = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteType == null) {
        break missingId;
      }

      id = R.id.iv_pending_upload;
      ImageView ivPendingUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivPendingUpload == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SearchNoteItemBinding((ConstraintLayout) rootView, ivIcon, ivNoteType,
          ivPendingUpload, tvContent, tvId, tvTime, tvTitle);
    }
    // Converts the last ID tried, the one that came back null, into its resource name. For
    // example, with tv_time missing, the message ends in the full name of tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
