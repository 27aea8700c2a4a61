/*
 * Holds typed references to the views of R.layout.item_draft_box_link: a ConstraintLayout root
 * with clLink, a title, link text, a link icon and delete and retry images. Both inflate methods
 * end in bind, and callers can also call bind directly on a view inflated elsewhere. bind finds
 * every child by id before it calls the constructor, so a binding returned by bind holds all six
 * children. All fields are final and set once, so each binding stays tied to the one view tree it
 * was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valmevio.notes.R;

public final class DraftBoxLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLink;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLinkIcon;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  public DraftBoxLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLink,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLinkIcon, @NonNull ImageView ivRetry,
      @NonNull TextView tvLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clLink = clLink;
    this.ivDelete = ivDelete;
    this.ivLinkIcon = ivLinkIcon;
    this.ivRetry = ivRetry;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftBoxLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout params from a container;
    // the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftBoxLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not parent, which
    // is the view bind must search. Passing parent still lets the inflater build the root's layout
    // params from it. The addView below needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_draft_box_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftBoxLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so on any break id holds the first view that was not
    // found. Lookups run in field order and stop at that first miss.
    missingId: {
      id = R.id.cl_link;
      ConstraintLayout clLink = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLink == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_link_icon;
      ImageView ivLinkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLinkIcon == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all six children were found.
      return new DraftBoxLinkBinding((ConstraintLayout) rootView, clLink, ivDelete, ivLinkIcon,
          ivRetry, tvLink, tvTitle);
    }
    // Example: if iv_retry is absent, the three earlier checks pass, id still holds R.id.iv_retry,
    // and the message ends with the package:id/iv_retry style name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
