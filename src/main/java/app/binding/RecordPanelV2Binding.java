/*
 * Binds the view_record_panel_v2 layout to typed fields for a ShapeableImageView, an image view, a
 * RecordAnimateSmallV2View and a text view. Its ConstraintLayout root also serves as the
 * clRecordPanel field. inflate builds the tree and bind resolves the four children below the root
 * in order. The constructor is called only when none is missing; otherwise bind throws with the
 * name of the first missing ID.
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
import com.valmevio.notes.weiget.RecordAnimateSmallV2View;

/**
 * 说明：view_record_panel_v2布局文件实体映射类
 */
public final class RecordPanelV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so any change made through one field is seen through
   * the other.
   */
  @NonNull
  public final ConstraintLayout clRecordPanel;

  /**
   * ShapeableImageView comes from the Material Components library; the lookup's cast fails with
   * ClassCastException if the view carrying iv_icon is a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ImageView ivPlay;

  /**
   * bind checks only that this view exists and has this type; it reads and sets none of its state.
   */
  @NonNull
  public final RecordAnimateSmallV2View rasvRecord;

  @NonNull
  public final TextView tvDuration;

  public RecordPanelV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecordPanel, @NonNull ShapeableImageView ivIcon,
      @NonNull ImageView ivPlay, @NonNull RecordAnimateSmallV2View rasvRecord,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.clRecordPanel = clRecordPanel;
    this.ivIcon = ivIcon;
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
  public static RecordPanelV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordPanelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_record_panel_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordPanelV2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The root is taken as clRecordPanel directly; the cast throws ClassCastException before any
      // lookup if rootView is not a ConstraintLayout.
      ConstraintLayout clRecordPanel = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rasv_record;
      RecordAnimateSmallV2View rasvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rasvRecord == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new RecordPanelV2Binding((ConstraintLayout) rootView, clRecordPanel, ivIcon, ivPlay,
          rasvRecord, tvDuration);
    }
    // Only one of the four child IDs can reach this line, as clRecordPanel is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
