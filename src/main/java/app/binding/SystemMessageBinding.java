/*
 * Inflates or wraps activity_system_message and exposes its LinearLayout root, the empty-state
 * ConstraintLayout, the back icon, the SmartRefreshLayout and the message RecyclerView. Both
 * inflate overloads end in bind, which resolves the four child IDs in order and throws on the
 * first one missing. The constructor is public, so code that already holds the views can build a
 * binding without those lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valmevio.notes.R;

/**
 * Binds R.layout.activity_system_message: the back button, the paged message list and its empty view.
 */
public final class SystemMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMessage;

  /**
   * Stores the five views as given, without the lookup and checks that bind performs.
   */
  public SystemMessageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivBack, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root the parent's layout parameters; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      return new SystemMessageBinding((LinearLayout) rootView, clEmpty, ivBack, refreshLayout, rvMessage);
    }
    // id holds the ID that failed, for example rv_message when the other three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
