/*
 * Binds a small item layout with three text views: title, description and holder. bind finds each
 * one by ID under the given root, then constructs the binding, casting the root to
 * ConstraintLayout. The two inflate overloads only create the layout, optionally attach it, and
 * delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valmevio.notes.R;

public final class MemberMoreInfoBinding implements ViewBinding {
  /**
   * Named root rather than rootView; getRoot returns this field, and bind fills it with the view
   * it was given.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHolder;

  @NonNull
  public final TextView tvTitle;

  public MemberMoreInfoBinding(@NonNull ConstraintLayout root, @NonNull TextView tvDesc,
      @NonNull TextView tvHolder, @NonNull TextView tvTitle) {
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvHolder = tvHolder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MemberMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so bind always receives the layout root
    // and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberMoreInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three lookups run in the order desc, holder, title. The first null result is the one
      // named in the exception.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_holder;
      TextView tvHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvHolder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three text views were found, so a root of another
      // type fails here with ClassCastException.
      return new MemberMoreInfoBinding((ConstraintLayout) rootView, tvDesc, tvHolder, tvTitle);
    }
    // id still holds the failed lookup's ID at this point, and it is turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
