/*
 * Resolves the view_record_animate_v2 layout into typed references to its LinearLayout root and
 * eight child views numbered 0 to 7. inflate builds the tree and passes its root to bind, which
 * looks the children up in index order. It constructs the binding only when all eight exist;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ViewRecordAnimateBinding2 implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a LinearLayout, so bind casts to that
   * type and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The eight children are plain Views, so any view class under v_animate0 through v_animate7 is
   * accepted; only presence is checked.
   */
  @NonNull
  public final View vAnimate0;

  @NonNull
  public final View vAnimate1;

  @NonNull
  public final View vAnimate2;

  @NonNull
  public final View vAnimate3;

  @NonNull
  public final View vAnimate4;

  @NonNull
  public final View vAnimate5;

  @NonNull
  public final View vAnimate6;

  @NonNull
  public final View vAnimate7;

  /**
   * Stores the nine references unchecked; bind guarantees they are non-null.
   */
  public ViewRecordAnimateBinding2(@NonNull LinearLayout rootView, @NonNull View vAnimate0,
      @NonNull View vAnimate1, @NonNull View vAnimate2, @NonNull View vAnimate3,
      @NonNull View vAnimate4, @NonNull View vAnimate5, @NonNull View vAnimate6,
      @NonNull View vAnimate7) {
    this.rootView = rootView;
    this.vAnimate0 = vAnimate0;
    this.vAnimate1 = vAnimate1;
    this.vAnimate2 = vAnimate2;
    this.vAnimate3 = vAnimate3;
    this.vAnimate4 = vAnimate4;
    this.vAnimate5 = vAnimate5;
    this.vAnimate6 = vAnimate6;
    this.vAnimate7 = vAnimate7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordAnimateBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordAnimateBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, reaches bind. Attaching is a separate
    // addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_record_animate_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordAnimateBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups go from index 0 upward beneath rootView, so with v_animate3 and v_animate6
      // missing, the exception names v_animate3.
      id = R.id.v_animate0;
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

      id = R.id.v_animate7;
      View vAnimate7 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate7 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, once all eight children
      // have been found.
      return new ViewRecordAnimateBinding2((LinearLayout) rootView, vAnimate0, vAnimate1, vAnimate2,
          vAnimate3, vAnimate4, vAnimate5, vAnimate6, vAnimate7);
    }
    // id still holds the failed lookup when the block is left by break, so the message names
    // exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
