/*
 * Binds the layout R.layout.view_voice_chat_ips, whose root is a ConstraintLayout with an icon, a
 * title and a subtitle. inflate builds the tree and passes its root to bind. bind resolves the
 * three children by id and builds the binding. The first child it cannot find stops the bind with
 * an exception rather than a partial result.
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

public final class ViewVoiceChatIpsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Field assignment only; nothing here checks the views or their relationship to root.
   */
  public ViewVoiceChatIpsBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewVoiceChatIpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceChatIpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater, so this returns the new root while the parent
    // still sets layout params.
    View root = inflater.inflate(R.layout.view_voice_chat_ips, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not supported, because parent is used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceChatIpsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order icon, subtitle, title. A null at any step breaks out with id still
    // naming that view.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a ConstraintLayout in the layout file.
      return new ViewVoiceChatIpsBinding((ConstraintLayout) rootView, ivIcon, tvSubtitle, tvTitle);
    }
    // Example: if iv_icon is present but tv_subtitle is not, id stays R.id.tv_subtitle, tv_title
    // is never looked up, and the subtitle's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
