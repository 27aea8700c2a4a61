/*
 * Binds the view_record_panel layout, whose root must be a ConstraintLayout, to typed fields.
 * inflate builds the tree, and bind checks three children, throwing with the resource name of the
 * first one absent. The constructor just stores what bind found.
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

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RecordAnimateSmallView;

public final class ViewRecordPanelBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootView;

/**
 * Not a child: bind fills it with the root, so it is the same object as rootView.
 */
@NonNull
public final ConstraintLayout clRecordPanel;

@NonNull
public final ImageView ivPlay;

@NonNull
public final RecordAnimateSmallView rasvRecord;

@NonNull
public final TextView tvDuration;

public ViewRecordPanelBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout clRecordPanel, @NonNull ImageView ivPlay,
    @NonNull RecordAnimateSmallView rasvRecord, @NonNull TextView tvDuration) {
  this.rootView = rootView;
  this.clRecordPanel = clRecordPanel;
  this.ivPlay = ivPlay;
  this.rasvRecord = rasvRecord;
  this.tvDuration = tvDuration;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ViewRecordPanelBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ViewRecordPanelBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attaching is forced off here so the parent only supplies layout params; addView below attaches
  // when asked and then requires a non-null parent.
  View root = inflater.inflate(R.layout.view_record_panel, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ViewRecordPanelBinding bind(@NonNull View rootView) {
  // Each required child is looked up in turn; the first missing one is reported by its ID.
  int id;
  missingId: {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when all three children exist, and never reaches the missing-ID
    // message.
    ConstraintLayout clRecordPanel = (ConstraintLayout) rootView;

    id = R.id.iv_play;
    ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
    if (ivPlay == null) {
      break missingId;
    }

    id = R.id.rasv_record;
    RecordAnimateSmallView rasvRecord = ViewBindings.findChildViewById(rootView, id);
    if (rasvRecord == null) {
      break missingId;
    }

    id = R.id.tv_duration;
    TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
    if (tvDuration == null) {
      break missingId;
    }

    return new ViewRecordPanelBinding((ConstraintLayout) rootView, clRecordPanel, ivPlay, rasvRecord,
        tvDuration);
  }
  // Reached only via break, with id holding the ID of iv_play, rasv_record or tv_duration,
  // whichever was found absent first.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
