/*
 * Binds the activity_chat_deep_think layout, whose RelativeLayout root holds a ConstraintLayout, a
 * RecyclerView and a plain View found by id. inflate builds the tree and passes it to bind. bind
 * resolves cl_content, rv_content and v_top in that order and throws a NullPointerException naming
 * the first one that is missing. The root itself fills two fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ActivityChatDeepThinkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final View vTop;

  public ActivityChatDeepThinkBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RelativeLayout llRoot,
      @NonNull RecyclerView rvContent, @NonNull View vTop) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.llRoot = llRoot;
    this.rvContent = rvContent;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDeepThinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches manually when asked. parent must be non-null when
   * attachToParent is true, or addView throws.
   */
  @NonNull
  public static ActivityChatDeepThinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_deep_think, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDeepThinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // This step has no id lookup, so it can never break out. A root that is not a RelativeLayout
      // throws ClassCastException here, before rv_content is checked.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and llRoot end up as the same
      // instance.
      return new ActivityChatDeepThinkBinding((RelativeLayout) rootView, clContent, llRoot,
          rvContent, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
