/*
 * inflate builds item_draft_box_record without attaching it, adds it to the parent only when
 * attachToParent is set, and then calls bind. bind resolves five children in the order iv_play,
 * tv_title, tv_time, iv_delete, iv_retry and wraps them with the root. The constructor is private,
 * so bind is the only way to get an instance, and every instance holds all five views.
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

/**
 * Binds item_draft_box_record: a recording draft's play button, title, length, retry and delete.
 */
public final class DraftBoxRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRetry;

  private DraftBoxRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlay, @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull ImageView ivDelete, @NonNull ImageView ivRetry) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.ivDelete = ivDelete;
    this.ivRetry = ivRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftBoxRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftBoxRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the parent only lends layout params; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_draft_box_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftBoxRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_time is looked up between tv_title and iv_delete, so when both tv_time and iv_delete
      // are missing the message names tv_time.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException instead
      // of the missing-view exception.
      return new DraftBoxRecordBinding((ConstraintLayout) rootView, ivPlay, tvTitle, tvTime, ivDelete, ivRetry);
    }
    // The numeric id becomes a resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
