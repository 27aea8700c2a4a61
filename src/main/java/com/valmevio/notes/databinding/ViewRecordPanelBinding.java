/*
 * Binds the view_record_panel layout: a ConstraintLayout root plus a play ImageView, a
 * RecordAnimateSmallView and a duration TextView. The inflate methods create the layout and then
 * call bind, which resolves each child by ID or throws if one is absent.
 */
package com.valmevio.notes.databinding;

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
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout clRecordPanel;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RecordAnimateSmallView rasvRecord;

  @NonNull
  public final TextView tvDuration;

  private ViewRecordPanelBinding(@NonNull ConstraintLayout rootView,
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
    // Inflates against parent only for layout params and never attaches here; attaching is done by
    // hand below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_record_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any ID lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check.
      ConstraintLayout clRecordPanel = (ConstraintLayout) rootView;
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rasv_record;
      // The lookup is typed by assignment, so a view with this ID that is not a
      // RecordAnimateSmallView fails with ClassCastException rather than the missing-view error.
      RecordAnimateSmallView rasvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rasvRecord == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ViewRecordPanelBinding((ConstraintLayout) rootView, clRecordPanel, ivPlay,
          rasvRecord, tvDuration);
    }
    // id still holds the last ID tried, which is the one that came back null, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
