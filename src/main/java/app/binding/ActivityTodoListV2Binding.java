/*
 * Binds the activity_todo_list_v2 layout, whose root is a ConstraintLayout, to typed fields:
 * inflate creates the tree and hands it to bind, which looks up the title bar, back image, tab
 * container, title text and ViewPager2 by id and throws on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valmevio.notes.R;

public final class ActivityTodoListV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Set by bind from a cast of the root, so for bound instances this and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityTodoListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout root, @NonNull LinearLayout tabContainer,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.root = root;
    this.tabContainer = tabContainer;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by hand below when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_todo_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoListV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so with tabContainer and viewPager both absent, the error names
    // tabContainer.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast comes after two lookups: a missing cl_title or iv_back is reported before a
      // wrong-typed root would raise ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityTodoListV2Binding((ConstraintLayout) rootView, clTitle, ivBack, root,
          tabContainer, tvTitle, viewPager);
    }
    // Gives a message like "Missing required view with ID: com.valmevio.notes:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after a break; every full pass returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
