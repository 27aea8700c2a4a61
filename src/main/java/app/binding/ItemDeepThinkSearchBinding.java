/*
 * Binds a layout with a ConstraintLayout root and six children: three TextViews, an ImageView and
 * two plain Views. Each child becomes a final field. inflate creates the tree and hands it to
 * bind, which looks the children up by ID one after another. bind builds the object only if every
 * one is found, so a constructed instance never holds a missing view.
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

public final class ItemDeepThinkSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWebUrl;

  /**
   * vBottomLine and vTopLine are held as plain View, so only View members such as visibility apply
   * to them without a cast.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final ImageView vCircle;

  @NonNull
  public final View vTopLine;

  public ItemDeepThinkSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvWebUrl,
      @NonNull View vBottomLine, @NonNull ImageView vCircle, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvWebUrl = tvWebUrl;
    this.vBottomLine = vBottomLine;
    this.vCircle = vCircle;
    this.vTopLine = vTopLine;
  }

  @NonNull
  public static ItemDeepThinkSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the throw below.
    int id;
    // The six lookups stop at the first null. If tv_web_url is absent, tv_content and tv_title are
    // found first and the message then names tv_web_url.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_web_url;
      TextView tvWebUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvWebUrl == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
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

      // The argument order must match the constructor's parameters, and the root must be a
      // ConstraintLayout or the cast throws.
      return new ItemDeepThinkSearchBinding((ConstraintLayout) rootView, tvContent, tvTitle,
          tvWebUrl, vBottomLine, vCircle, vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDeepThinkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeepThinkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply LayoutParams while addView below does the
    // attaching. The root is added before bind, so a failed lookup leaves it in parent.
    View root = inflater.inflate(R.layout.item_deep_think_search, parent, false);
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
