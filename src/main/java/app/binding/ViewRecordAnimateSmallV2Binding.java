/*
 * Holds the seven View children v_animate0 through v_animate6 of the view_record_animate_small_v2
 * layout under a LinearLayout root. inflate creates the layout and forwards the root to bind. bind
 * finds each child in index order and passes them all to the constructor; a missing child raises a
 * NullPointerException with its id name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valmevio.notes.R;

public final class ViewRecordAnimateSmallV2Binding implements ViewBinding {
  public final LinearLayout root;

  /**
   * The seven children are separate fields rather than an array, so code that walks them in
   * sequence must name vAnimate0 through vAnimate6 itself.
   */
  public final View vAnimate0;

  public final View vAnimate1;

  public final View vAnimate2;

  public final View vAnimate3;

  public final View vAnimate4;

  public final View vAnimate5;

  public final View vAnimate6;

  /**
   * Stores the references without checks; bind calls it only after all seven lookups returned
   * views.
   */
  public ViewRecordAnimateSmallV2Binding(LinearLayout rootView, View vAnimate0,
      View vAnimate1, View vAnimate2, View vAnimate3,
      View vAnimate4, View vAnimate5, View vAnimate6) {
    this.root = rootView;
    this.vAnimate0 = vAnimate0;
    this.vAnimate1 = vAnimate1;
    this.vAnimate2 = vAnimate2;
    this.vAnimate3 = vAnimate3;
    this.vAnimate4 = vAnimate4;
    this.vAnimate5 = vAnimate5;
    this.vAnimate6 = vAnimate6;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ViewRecordAnimateSmallV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRecordAnimateSmallV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding the root to it is left to the flag below.
    View root = inflater.inflate(R.layout.view_record_animate_small_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewRecordAnimateSmallV2Binding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // Any failed lookup breaks out of this block before the return, with id still set to the id
    // that was not found.
    missingId: {
      id = R.id.v_animate0;
      // None of the seven lookups is cast, so each child may be any View subclass and only an
      // absent id can fail.
      View vAnimate0 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate0 == null) {
        break missingId;
      }

      id = R.id.v_animate1;
      View vAnimate1 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate1 == null) {
        break missingId;
      }

      id = R.id.v_animate2;
      View vAnimate2 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate2 == null) {
        break missingId;
      }

      id = R.id.v_animate3;
      View vAnimate3 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate3 == null) {
        break missingId;
      }

      id = R.id.v_animate4;
      View vAnimate4 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate4 == null) {
        break missingId;
      }

      id = R.id.v_animate5;
      View vAnimate5 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate5 == null) {
        break missingId;
      }

      id = R.id.v_animate6;
      View vAnimate6 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate6 == null) {
        break missingId;
      }

      // The only cast in bind: the layout root must be a LinearLayout, or a ClassCastException is
      // thrown here.
      return new ViewRecordAnimateSmallV2Binding((LinearLayout) rootView, vAnimate0, vAnimate1,
          vAnimate2, vAnimate3, vAnimate4, vAnimate5, vAnimate6);
    }
    // Example: if v_animate0 to v_animate3 exist but v_animate4 does not, id holds R.id.v_animate4
    // and the message names it in the form package:id/v_animate4. v_animate5 and v_animate6 are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
