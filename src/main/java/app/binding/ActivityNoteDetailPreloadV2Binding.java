/*
 * Binds the activity_note_detail_preload_v2 layout, exposing its ConstraintLayout root, nine child
 * views found by id, and two included sub-layouts wrapped in their own binding objects. bind
 * resolves the eleven ids in constructor order. For in_error and ll_content, it finds the view and
 * hands it to LoadErrorBinding.bind or IncludeShimmerGrey03Binding.bind, so those fields hold
 * nested bindings rather than views. The first missing id stops binding with a
 * NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ActivityNoteDetailPreloadV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Holds the nested binding built from the view with id in_error, not that view itself. Its
   * children are reached through this object.
   */
  @NonNull
  public final LoadErrorBinding inError;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWenyiwen;

  /**
   * Holds the IncludeShimmerGrey03Binding built from the view with id ll_content, not the view
   * itself.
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
  public final TextView tvTitle;

  public ActivityNoteDetailPreloadV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull LoadErrorBinding inError,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivShare,
      @NonNull ImageView ivWenyiwen, @NonNull IncludeShimmerGrey03Binding llContent,
      @NonNull LinearLayout llShimmerRoot, @NonNull LinearLayout llWeb, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.inError = inError;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivWenyiwen = ivWenyiwen;
    this.llContent = llContent;
    this.llShimmerRoot = llShimmerRoot;
    this.llWeb = llWeb;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteDetailPreloadV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so bind sees the layout root. It then adds that root to
   * parent when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityNoteDetailPreloadV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_detail_preload_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteDetailPreloadV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // Found as a plain View because only its presence is checked here. Typed access comes from
      // the nested bind on the next step.
      id = R.id.in_error;
      View inError = ViewBindings.findChildViewById(rootView, id);
      if (inError == null) {
        break missingId;
      }
      // Any exception the nested bind throws propagates from here, before the remaining ids are
      // checked.
      LoadErrorBinding binding_inError = LoadErrorBinding.bind(inError);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_wenyiwen;
      ImageView ivWenyiwen = ViewBindings.findChildViewById(rootView, id);
      if (ivWenyiwen == null) {
        break missingId;
      }

      id = R.id.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      // Follows the same pattern as in_error: the found view is wrapped by its own binding class,
      // and that binding, not the view, goes to the constructor.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // binding_inError and binding_llContent fill the nested-binding parameters. The root must be
      // a ConstraintLayout for the cast to succeed.
      return new ActivityNoteDetailPreloadV2Binding((ConstraintLayout) rootView, clTitle,
          binding_inError, ivBack, ivMore, ivShare, ivWenyiwen, binding_llContent, llShimmerRoot,
          llWeb, tvSave, tvTitle);
    }
    // After a break, id holds the failed lookup's id, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
