/*
 * Binds one row of the record-analysis list, whose root is a LinearLayout. inflate builds
 * R.layout.item_record_analysis, typically under a list parent, and passes the root to bind. bind
 * finds a content label, a time label and a margin view by id. A missing child throws instead of
 * returning a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ItemRecordAnalysisBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Kept as a plain View; this binding exposes no properties of it beyond View.
   */
  @NonNull
  public final View vMargin;

  public ItemRecordAnalysisBinding(@NonNull LinearLayout root, @NonNull TextView tvContent,
      @NonNull TextView tvTime, @NonNull View vMargin) {
    this.root = root;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.vMargin = vMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecordAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows, passing the parent here still gives the row proper layout params, while false
    // keeps the returned view as the row root.
    View root = inflater.inflate(R.layout.item_record_analysis, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordAnalysisBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The three lookups run in order, and the first null skips the constructor and falls through
    // to the throw.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_margin;
      View vMargin = ViewBindings.findChildViewById(rootView, id);
      if (vMargin == null) {
        break missingId;
      }

      // The unchecked cast requires the row layout's root to be a LinearLayout.
      return new ItemRecordAnalysisBinding((LinearLayout) rootView, tvContent, tvTime, vMargin);
    }
    // Example: if tv_content and tv_time exist but v_margin does not, id is R.id.v_margin, and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
