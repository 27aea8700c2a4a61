/*
 * Wraps one inflated item_health_report_list layout with direct references to its three images and
 * five text views. inflate builds the layout and hands it to bind. bind locates each child under
 * the ConstraintLayout root and constructs the binding. Calling bind alone fits a view that was
 * inflated elsewhere, and it throws when a child cannot be found.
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
 * Fields are final and set once in the constructor, so an instance always refers to the same view
 * tree and cannot be pointed at another.
 */
public final class ItemHealthReportListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewDetail;

  public ItemHealthReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBackground, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvLabel, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvViewDetail) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewDetail = tvViewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent without attaching lets the inflater resolve the root's layout_ attributes
    // against that parent, and leaves adding the view to the caller.
    View root = inflater.inflate(R.layout.item_health_report_list, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthReportListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed check leaves the block before the constructor call, so a partly filled binding
    // is never built.
    missingId: {
      // Lookups run in field order starting with ivArrow; if both iv_arrow and tv_time are
      // missing, only iv_arrow appears in the message.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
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

      id = R.id.tv_view_detail;
      TextView tvViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new ItemHealthReportListBinding((ConstraintLayout) rootView, ivArrow, ivBackground,
          ivIcon, tvContent, tvLabel, tvTime, tvTitle, tvViewDetail);
    }
    // The integer ID becomes a readable name, for example one ending in id/tv_view_detail when
    // that view was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
