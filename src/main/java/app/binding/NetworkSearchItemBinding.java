/*
 * Wraps an inflated item_network_search row, a ConstraintLayout, and fills six public fields: the
 * root plus five children found by ID. There is no bind entry point; the constructor takes
 * whatever findViewById returns.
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

import com.valmevio.notes.R;

/**
 * Holds the views of item_network_search, one web-search source: rank, title, snippet, site icon
 * and site name.
 */
public final class NetworkSearchItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ImageView ivIcon;
  @NonNull public final TextView tvPosition;
  @NonNull public final TextView tvSubtitle;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvWebsiteAddress;

  private NetworkSearchItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the root and its descendants and returns null for an ID the layout
    // lacks, so such an ID leaves its field null instead of throwing.
    this.ivIcon = rootView.findViewById(R.id.iv_icon);
    this.tvPosition = rootView.findViewById(R.id.tv_position);
    this.tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.tvWebsiteAddress = rootView.findViewById(R.id.tv_website_address);
  }

  @NonNull
  public static NetworkSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but not attached, so the root gets the parent's layout parameters.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_network_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new NetworkSearchItemBinding((ConstraintLayout) root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
