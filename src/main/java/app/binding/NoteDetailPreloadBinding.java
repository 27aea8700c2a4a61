/*
 * Binds a detail screen's preload layout, which includes two nested layouts (an error view and
 * shimmer content) beside a shimmer container, a web container, a save text and a title view. bind
 * looks up each required child under the root. For the two includes it wraps the found view in
 * that include's own binding. It then constructs the binding, or throws naming the first missing
 * ID. The inflate overloads only create the layout and hand its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valmevio.notes.R;

public final class NoteDetailPreloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the included in_error layout, built by LoadErrorBinding.bind from the
   * view bind finds under that ID.
   */
  @NonNull
  public final LoadErrorBinding inError;

  /**
   * A nested binding for the included ll_content layout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final IncludeShimmerGrey03Binding llContent;

  @NonNull
  public final LinearLayout llShimmerRoot;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View vTitle;

  public NoteDetailPreloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadErrorBinding inError, @NonNull IncludeShimmerGrey03Binding llContent,
      @NonNull LinearLayout llShimmerRoot, @NonNull LinearLayout llWeb, @NonNull TextView tvSave,
      @NonNull View vTitle) {
    this.rootView = rootView;
    this.inError = inError;
    this.llContent = llContent;
    this.llShimmerRoot = llShimmerRoot;
    this.llWeb = llWeb;
    this.tvSave = tvSave;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteDetailPreloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no container-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDetailPreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the optional addView follows. A true attachToParent
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_note_detail_preload_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDetailPreloadBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path knows which ID was missing.
    int id;
    missingId: {
      id = R.id.in_error;
      View inError = ViewBindings.findChildViewById(rootView, id);
      if (inError == null) {
        break missingId;
      }
      // Wrapped as soon as in_error is found, so LoadErrorBinding.bind runs before ll_content and
      // the later views are checked.
      LoadErrorBinding binding_inError = LoadErrorBinding.bind(inError);

      id = R.id.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      // The inner views of this include are resolved by IncludeShimmerGrey03Binding.bind, not by
      // the checks in this method.
      IncludeShimmerGrey03Binding binding_llContent = IncludeShimmerGrey03Binding.bind(llContent);

      id = R.id.ll_shimmer_root;
      LinearLayout llShimmerRoot = ViewBindings.findChildViewById(rootView, id);
      if (llShimmerRoot == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. Only then is the root cast to
      // ConstraintLayout.
      return new NoteDetailPreloadBinding((ConstraintLayout) rootView, binding_inError,
          binding_llContent, llShimmerRoot, llWeb, tvSave, vTitle);
    }
    // Example: with in_error and ll_content present but ll_shimmer_root absent, the message names
    // ll_shimmer_root, and the two nested bindings already built are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
