/*
 * Binds the plain web page screen: a LinearLayout root with a title bar holding back and edit
 * controls, a progress bar and a WebView. bind resolves six child ids in order and throws
 * NullPointerException naming the first one missing. The container field is not looked up but
 * taken from the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class WebNormalBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout clTitle;

  /**
   * Always the same object as rootView, so children added or removed through container change the
   * root layout directly.
   */
  public final LinearLayout container;

  public final ImageView ivBack;

  public final ImageView ivEdit;

  public final ProgressBar progressBar;

  public final TextView tvBack;

  public final TextView tvTitle;

  public final WebView wvWebview;

  public WebNormalBinding(LinearLayout rootView, ConstraintLayout clTitle,
      LinearLayout container, ImageView ivBack, ImageView ivEdit,
      ProgressBar progressBar, TextView tvBack, TextView tvTitle,
      WebView wvWebview) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.container = container;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.progressBar = progressBar;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.wvWebview = wvWebview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebNormalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebNormalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebNormalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // The root layout itself serves as the container
      LinearLayout container = (LinearLayout) rootView;

      // The root has already been cast for container at this point. A root that is not a
      // LinearLayout therefore fails with ClassCastException after the cl_title check, before any
      // later id is checked.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // wv_webview is checked last, so when several views are missing the reported id is the
      // earliest one in this order.
      id = R.id.wv_webview;
      WebView wvWebview = ViewBindings.findChildViewById(rootView, id);
      if (wvWebview == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside container, so both fields refer to the
      // same LinearLayout.
      return new WebNormalBinding((LinearLayout) rootView, clTitle, container, ivBack, ivEdit,
          progressBar, tvBack, tvTitle, wvWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
