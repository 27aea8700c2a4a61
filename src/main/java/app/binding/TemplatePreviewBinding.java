/*
 * Binds the fragment_template_preview layout, whose root is a LinearLayout, to four child views:
 * an ImageView, a TextView, a plain View and a WebView. Callers inflate through an inflate
 * overload or pass an existing view to bind. bind resolves the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class TemplatePreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvComfirm;

  /**
   * Declared as plain View, so any view class under v_close is accepted.
   */
  @NonNull
  public final View vClose;

  /**
   * Must be a WebView or a subclass; a different class under wv_page makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final WebView wvPage;

  public TemplatePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvComfirm, @NonNull View vClose, @NonNull WebView wvPage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvComfirm = tvComfirm;
    this.vClose = vClose;
    this.wvPage = wvPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. When attachToParent is true it must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // Checked in this order. If both iv_close and wv_page are absent, the message names
      // iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_comfirm;
      TextView tvComfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvComfirm == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.wv_page;
      WebView wvPage = ViewBindings.findChildViewById(rootView, id);
      if (wvPage == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root other than a LinearLayout
      // throws ClassCastException here.
      return new TemplatePreviewBinding((LinearLayout) rootView, ivClose, tvComfirm, vClose, wvPage);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
