/*
 * Gives typed access to the view_record_animate layout, a LinearLayout root with six child views
 * held as the plain View fields vAnimate0 to vAnimate5. The inflate overloads end in bind, which
 * looks the six up by id in index order and passes them by position to the constructor. Any
 * missing one makes bind throw.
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

public final class ViewRecordAnimateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View, so each of the six lookups accepts any view class; only an absent id fails.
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

  /**
   * The arguments are positional and share one type, so passing vAnimate2 and vAnimate3 in swapped
   * order compiles and binds them crosswise.
   */
  public ViewRecordAnimateBinding(@NonNull LinearLayout rootView, @NonNull View vAnimate0,
      @NonNull View vAnimate1, @NonNull View vAnimate2, @NonNull View vAnimate3,
      @NonNull View vAnimate4, @NonNull View vAnimate5) {
    this.rootView = rootView;
    this.vAnimate0 = vAnimate0;
    this.vAnimate1 = vAnimate1;
    this.vAnimate2 = vAnimate2;
    this.vAnimate3 = vAnimate3;
    this.vAnimate4 = vAnimate4;
    this.vAnimate5 = vAnimate5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordAnimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordAnimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, and the parent only shapes layout params. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_record_animate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordAnimateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run from v_animate0 up to v_animate5 and stop at the first null, so if v_animate1
    // and v_animate4 are both missing, the error names v_animate1.
    missingId: {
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

      // The root cast throws ClassCastException if the view is not a LinearLayout.
      return new ViewRecordAnimateBinding((LinearLayout) rootView, vAnimate0, vAnimate1, vAnimate2,
          vAnimate3, vAnimate4, vAnimate5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
