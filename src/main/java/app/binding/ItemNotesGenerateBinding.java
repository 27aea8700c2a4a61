/*
 * Binds one row layout, item_notes_generate_v3, whose root must be a ConstraintLayout, to ten
 * typed fields. inflate creates the row, and bind looks up nine children in a fixed order. It
 * breaks out of a labeled block at the first absent child so that child's ID can be named in the
 * thrown error. Unlike the root, none of the nine is taken by casting, so each must exist as a
 * descendant.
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
import com.valmevio.notes.weiget.GradientTextView;

public final class ItemNotesGenerateBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final ImageView ivGenerateing;

@NonNull
public final ShapeableImageView ivIcon;

@NonNull
public final ImageView ivNoteType;

/**
 * Looked up by its own ID, so it is a separate ConstraintLayout inside the row, not the root.
 */
@NonNull
public final ConstraintLayout shimmerViewContainer;

/**
 * Typed as GradientTextView, so bind fails with ClassCastException if the view with this ID is a
 * TextView of another class.
 */
@NonNull
public final GradientTextView tvGenerateing;

@NonNull
public final TextView tvId;

@NonNull
public final TextView tvTime;

@NonNull
public final View vLine1;

@NonNull
public final View vLine2;

/**
 * Only stores the references; bind is what ensures they are non-null and come from one row.
 */
public ItemNotesGenerateBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView ivGenerateing, @NonNull ShapeableImageView ivIcon,
    @NonNull ImageView ivNoteType, @NonNull ConstraintLayout shimmerViewContainer,
    @NonNull GradientTextView tvGenerateing, @NonNull TextView tvId, @NonNull TextView tvTime,
    @NonNull View vLine1, @NonNull View vLine2) {
  this.rootView = rootView;
  this.ivGenerateing = ivGenerateing;
  this.ivIcon = ivIcon;
  this.ivNoteType = ivNoteType;
  this.shimmerViewContainer = shimmerViewContainer;
  this.tvGenerateing = tvGenerateing;
  this.tvId = tvId;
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
public static ItemNotesGenerateBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * With a parent and attachToParent false, the row receives layout params from the parent but is
 * left unattached. With true, it is added through addView, which then needs a non-null parent.
 */
@NonNull
public static ItemNotesGenerateBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_notes_generate_v3, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemNotesGenerateBinding bind(@NonNull View rootView) {
  // Each required child is looked up in turn; the first missing one is reported by its ID.
  int id;
  // Every branch that breaks here has just set id, so the code after the block names the view that
  // was absent. For example, a missing tv_time means six lookups passed and the message names
  // tv_time.
  missingId: {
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

    id = R.id.tv_generateing;
    GradientTextView tvGenerateing = ViewBindings.findChildViewById(rootView, id);
    if (tvGenerateing == null) {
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

    // The root is cast only here, so a root of another type fails only after all nine lookups
    // succeed.
    return new ItemNotesGenerateBinding((ConstraintLayout) rootView, ivGenerateing, ivIcon,
        ivNoteType, shimmerViewContainer, tvGenerateing, tvId, tvTime, vLine1, vLine2);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
