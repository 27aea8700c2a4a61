/*
 * Binds a side menu layout made up of a history list inside a refresh layout, an empty-history
 * panel with an image and title, a clear-history text, and a status bar view. Callers inflate the
 * layout through either inflate overload, or pass an existing root view to bind. bind resolves the
 * children one after another, using the root itself for navigationViewLeft. It then constructs the
 * binding, or throws with the name of the first ID that was not found.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valmevio.notes.R;

public final class LeftMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyHistory;

  @NonNull
  public final ImageView ivEmptyHistory;

  @NonNull
  public final RecyclerView navRvHistory;

  @NonNull
  public final SmartRefreshLayout navSmartLayout;

  /**
   * Same object as rootView: bind assigns the root view to both, rather than looking this one up.
   */
  @NonNull
  public final LinearLayout navigationViewLeft;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvEmptyHistoryTitle;

  @NonNull
  public final View vStatusBar;

  public LeftMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEmptyHistory, @NonNull ImageView ivEmptyHistory,
      @NonNull RecyclerView navRvHistory, @NonNull SmartRefreshLayout navSmartLayout,
      @NonNull LinearLayout navigationViewLeft, @NonNull TextView tvClearHistory,
      @NonNull TextView tvEmptyHistoryTitle, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.clEmptyHistory = clEmptyHistory;
    this.ivEmptyHistory = ivEmptyHistory;
    this.navRvHistory = navRvHistory;
    this.navSmartLayout = navSmartLayout;
    this.navigationViewLeft = navigationViewLeft;
    this.tvClearHistory = tvClearHistory;
    this.tvEmptyHistoryTitle = tvEmptyHistoryTitle;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container-based layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_left_menu, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it identifies the view that could not be found.
    int id;
    // Leaving this block early through any break skips construction and goes straight to the
    // exception.
    missingId: {
      id = R.id.cl_empty_history;
      ConstraintLayout clEmptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyHistory == null) {
        break missingId;
      }

      id = R.id.iv_empty_history;
      ImageView ivEmptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyHistory == null) {
        break missingId;
      }

      id = R.id.nav_rv_history;
      RecyclerView navRvHistory = ViewBindings.findChildViewById(rootView, id);
      if (navRvHistory == null) {
        break missingId;
      }

      id = R.id.nav_smart_layout;
      // findChildViewById is generic, so the assignment alone already types the result. The
      // explicit cast gives the same outcome.
      SmartRefreshLayout navSmartLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (navSmartLayout == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast here. Because this sits between lookups, a root that
      // is not a LinearLayout throws ClassCastException only after cl_empty_history through
      // nav_smart_layout have all been found.
      LinearLayout navigationViewLeft = (LinearLayout) rootView;

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_empty_history_title;
      TextView tvEmptyHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHistoryTitle == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // All seven looked-up views are non-null here. The root is passed twice: as rootView and as
      // navigationViewLeft.
      return new LeftMenuBinding((LinearLayout) rootView, clEmptyHistory, ivEmptyHistory,
          navRvHistory, navSmartLayout, navigationViewLeft, tvClearHistory, tvEmptyHistoryTitle,
          vStatusBar);
    }
    // Example: a layout lacking tv_clear_history leaves id set to tv_clear_history, and that
    // resource name is what the thrown message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
