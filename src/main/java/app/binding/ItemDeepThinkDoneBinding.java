/*
 * Binds a layout with a ConstraintLayout root holding a TextView, an ImageView and a plain View,
 * and exposes each as a final field. inflate builds the tree and passes it to bind. bind resolves
 * the three children by ID in a fixed order and throws on the first one absent.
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

public final class ItemDeepThinkDoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as ImageView, so image setters are available without a cast.
   */
  @NonNull
  public final ImageView vCircle;

  @NonNull
  public final View vTopLine;

  public ItemDeepThinkDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull ImageView vCircle, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vCircle = vCircle;
    this.vTopLine = vTopLine;
  }

  @NonNull
  public static ItemDeepThinkDoneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the throw below.
    int id;
    // Lookup order is tv_content, v_circle, v_top_line. If v_circle and v_top_line are both
    // absent, the message names v_circle.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_circle;
      ImageView vCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCircle == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The three children passed here were
      // all found non-null above.
      return new ItemDeepThinkDoneBinding((ConstraintLayout) rootView, tvContent, vCircle,
          vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDeepThinkDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeepThinkDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape LayoutParams. The view joins parent through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_deep_think_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
