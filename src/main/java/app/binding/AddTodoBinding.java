/*
 * Holds direct references to the fifteen views of the fragment_add_todo_list layout: a
 * LinearLayout root and fourteen children found by id. Callers create an instance through inflate,
 * which builds the view tree and hands it to bind, or call bind on a tree inflated elsewhere. bind
 * looks up every child in a fixed order and either returns a fully populated instance or throws.
 * The fields are final and set once in the constructor, and the class keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class AddTodoBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind gets it by casting its argument,
   * so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etTodoTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTodoColor;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llPushHint;

  @NonNull
  public final ConstraintLayout llStartDate;

  @NonNull
  public final LinearLayout llTodoColor;

  @NonNull
  public final TextView tvComfirm;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodoColor;

  @NonNull
  public final View vClose;

  @NonNull
  public final View vTodoColor;

  /**
   * Stores the given views as they are, with no lookup or check; only instances built by bind are
   * known to have every view present.
   */
  public AddTodoBinding(@NonNull LinearLayout rootView, @NonNull EditText etTodoTitle,
      @NonNull ImageView ivClose, @NonNull ImageView ivTodoColor,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llPushHint,
      @NonNull ConstraintLayout llStartDate, @NonNull LinearLayout llTodoColor,
      @NonNull TextView tvComfirm, @NonNull TextView tvStartDate, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTodoColor, @NonNull View vClose,
      @NonNull View vTodoColor) {
    this.rootView = rootView;
    this.etTodoTitle = etTodoTitle;
    this.ivClose = ivClose;
    this.ivTodoColor = ivTodoColor;
    this.llAccount = llAccount;
    this.llPushHint = llPushHint;
    this.llStartDate = llStartDate;
    this.llTodoColor = llTodoColor;
    this.tvComfirm = tvComfirm;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvTodoColor = tvTodoColor;
    this.vClose = vClose;
    this.vTodoColor = vTodoColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; the caller adds it somewhere itself.
   */
  @NonNull
  public static AddTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so the root's layout params are generated from it, but always passes false so
    // that attaching happens only through the addView below; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_add_todo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first writes its id into the shared id variable, so when a check fails and breaks
   * out of the missingId block, id names the view that was not found. Views are checked in field
   * order and the first missing one is reported: if both iv_close and ll_account are absent, the
   * break after iv_close fires and the message names iv_close.
   */
  @NonNull
  public static AddTodoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_todo_title;
      EditText etTodoTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTodoTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_todo_color;
      ImageView ivTodoColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTodoColor == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_push_hint;
      LinearLayout llPushHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPushHint == null) {
        break missingId;
      }

      id = R.id.ll_start_date;
      ConstraintLayout llStartDate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStartDate == null) {
        break missingId;
      }

      id = R.id.ll_todo_color;
      LinearLayout llTodoColor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTodoColor == null) {
        break missingId;
      }

      id = R.id.tv_comfirm;
      TextView tvComfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComfirm == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_todo_color;
      TextView tvTodoColor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodoColor == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_todo_color;
      View vTodoColor = ViewBindings.findChildViewById(rootView, id);
      if (vTodoColor == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AddTodoBinding((LinearLayout) rootView, etTodoTitle, ivClose, ivTodoColor,
          llAccount, llPushHint, llStartDate, llTodoColor, tvComfirm, tvStartDate, tvStartTime,
          tvTitle, tvTodoColor, vClose, vTodoColor);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
