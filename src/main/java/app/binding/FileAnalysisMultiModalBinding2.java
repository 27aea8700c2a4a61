/*
 * Binds the views of the multi-modal file analysis screen, whose root is a LinearLayout, to typed
 * fields. Both inflate overloads lead into bind, which searches the inflated tree for eight
 * required ids in a fixed order and builds the binding only when every one is found. The
 * ll_content view is not stored directly but wrapped in an IncludeShimmerBinding. If a view is
 * missing, the search stops at the first absent id and throws a NullPointerException naming that
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class FileAnalysisMultiModalBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout clHeader;

  public final IncludeShimmerBinding llContent;

  public final LinearLayout llShimmerRoot;

  public final LinearLayout llWeb;

  public final ProgressBar progressBar;

  public final TextView tvAnalysisExplain;

  public final TextView tvStatus;

  public final View vTitle;

  public FileAnalysisMultiModalBinding2(LinearLayout rootView,
      ConstraintLayout clHeader, IncludeShimmerBinding llContent,
      LinearLayout llShimmerRoot, LinearLayout llWeb,
      ProgressBar progressBar, TextView tvAnalysisExplain,
      TextView tvStatus, View vTitle) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FileAnalysisMultiModalBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FileAnalysisMultiModalBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the parent only supplies layout
    // parameters, and it is attached separately afterwards. When attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_file_analysis_multi_modal_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FileAnalysisMultiModalBinding2 bind(View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break the variable still holds the id
    // that failed, which the error message below reports.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      // Only the wrapper is kept. Its nested bind runs before the later ids here are looked up.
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

      return new FileAnalysisMultiModalBinding2((LinearLayout) rootView, clHeader,
          binding_llContent, llShimmerRoot, llWeb, progressBar, tvAnalysisExplain, tvStatus,
          vTitle);
    }
    // Reached only through a break. getResourceName turns the failed integer id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
