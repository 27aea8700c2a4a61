/*
 * Binds the views of the multi-modal file analysis layout, whose root is a LinearLayout, into one
 * object. inflate builds the layout and passes its root to bind. bind resolves eight ids in order
 * and wraps the ll_content view in an IncludeShimmerBinding. It returns an instance only when
 * every lookup found a view. The first missing id stops the lookups at once with a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class FileAnalysisMultiModalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Unlike the other fields this holds a binding, not a view: bind finds the ll_content view and
   * stores whatever IncludeShimmerBinding.bind returns for it.
   */
  @NonNull
  public final IncludeShimmerBinding llContent;

  @NonNull
  public final LinearLayout llShimmerRoot;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAnalysisExplain;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as plain View, so any view class carrying the v_title id satisfies bind.
   */
  @NonNull
  public final View vTitle;

  public FileAnalysisMultiModalBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull IncludeShimmerBinding llContent,
      @NonNull LinearLayout llShimmerRoot, @NonNull LinearLayout llWeb,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAnalysisExplain,
      @NonNull TextView tvStatus, @NonNull View vTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.llContent = llContent;
    this.llShimmerRoot = llShimmerRoot;
    this.llWeb = llWeb;
    this.progressBar = progressBar;
    this.tvAnalysisExplain = tvAnalysisExplain;
    this.tvStatus = tvStatus;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileAnalysisMultiModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached instance, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileAnalysisMultiModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind casts to
    // LinearLayout. Attaching, when requested, is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_file_analysis_multi_modal_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileAnalysisMultiModalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // Fetched as a plain View because it is only handed on to IncludeShimmerBinding.bind and is
      // never stored directly.
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from IncludeShimmerBinding.bind
      // surfaces before ll_shimmer_root and the later ids are checked.
      IncludeShimmerBinding binding_llContent = IncludeShimmerBinding.bind(llContent);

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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_analysis_explain;
      TextView tvAnalysisExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisExplain == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. The nested binding, not the raw
      // ll_content view, is what goes to the constructor.
      return new FileAnalysisMultiModalBinding((LinearLayout) rootView, clHeader, binding_llContent,
          llShimmerRoot, llWeb, progressBar, tvAnalysisExplain, tvStatus, vTitle);
    }
    // id still holds the failed lookup. For example, if the first four ids resolved, it is
    // progressBar, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
