/*
 * Resolves the item_notes_fail_v3 layout into typed references to its ConstraintLayout root and
 * ten child views. inflate builds the tree, optionally against a parent for layout params, and
 * hands the root to bind. bind looks each child up in a fixed order and constructs the binding
 * only when all ten are present. A missing child ends bind with a NullPointerException naming its
 * id; a child or root of the wrong class fails with ClassCastException instead.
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

public final class ItemNotesFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGenerateing;

  /**
   * Declared as Material's ShapeableImageView, so the view under iv_icon must be that class or a
   * subclass, not just any ImageView.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ImageView ivNoteType;

  /**
   * A nested ConstraintLayout separate from rootView; bind finds it by id beneath the root, not by
   * position.
   */
  @NonNull
  public final ConstraintLayout shimmerViewContainer;

  @NonNull
  public final TextView tvGenerateFail;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTime;

  /**
   * vLine1 and vLine2 are plain Views, so bind checks only that something exists under v_line1 and
   * v_line2.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Assigns without checks; bind is what guarantees each reference was found.
   */
  public ItemNotesFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGenerateing,
      @NonNull ShapeableImageView ivIcon, @NonNull ImageView ivNoteType,
      @NonNull ConstraintLayout shimmerViewContainer, @NonNull TextView tvGenerateFail,
      @NonNull TextView tvId, @NonNull TextView tvRetry, @NonNull TextView tvTime,
      @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivGenerateing = ivGenerateing;
    this.ivIcon = ivIcon;
    this.ivNoteType = ivNoteType;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvGenerateFail = tvGenerateFail;
    this.tvId = tvId;
    this.tvRetry = tvRetry;
    this.tvTime = tvTime;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotesFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotesFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root for bind, and a given
    // parent only supplies layout params. The attach, if asked for, happens next via addView and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_notes_fail_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotesFailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named in the exception.
    int id;
    missingId: {
      // Checks run in this order beneath rootView, so if iv_icon and tv_retry were both missing,
      // the exception would name iv_icon.
      id = R.id.iv_generateing;
      ImageView ivGenerateing = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateing == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_note_type;
      ImageView ivNoteType = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteType == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ConstraintLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_generate_fail;
      TextView tvGenerateFail = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateFail == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The root cast runs last, after all ten children were found.
      return new ItemNotesFailBinding((ConstraintLayout) rootView, ivGenerateing, ivIcon,
          ivNoteType, shimmerViewContainer, tvGenerateFail, tvId, tvRetry, tvTime, vLine1,
          vLine2);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
