/*
 * Binds the views of the activity_home layout to typed fields, so callers reach them without
 * repeated lookups. An instance comes only from bind or one of the two inflate overloads. inflate
 * builds the tree from the layout and passes its root to bind. bind finds each required child by
 * id, casts it to its declared type and hands all of them to the private constructor. If any child
 * is absent, bind throws rather than returning a partial binding, and the message names the first
 * id that failed. The root is kept privately and returned by getRoot.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RecordPanelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per required view; every field is final and set once in the constructor, so
 * a binding stays tied to the tree it was built from.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it is given to ConstraintLayout, so a root of another
   * type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClassicsFooter bpfFooter;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDraftsHint;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, so those views can be shown or hidden together; groupText works the same way.
   */
  @NonNull
  public final Group groupRecord;

  @NonNull
  public final Group groupText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeadProtrait;

  @NonNull
  public final ImageView ivRecordAdd;

  @NonNull
  public final ImageView ivRecordEdit;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llTopbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecordPanelView rpvRecordPanel;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final TextView tvDraftsHint;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvToDealWith;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup before
   * calling this.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsFooter bpfFooter, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clDraftsHint, @NonNull Group groupRecord, @NonNull Group groupText,
      @NonNull ImageView ivClose, @NonNull ImageView ivHeadProtrait, @NonNull ImageView ivRecordAdd,
      @NonNull ImageView ivRecordEdit, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llTopbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecordPanelView rpvRecordPanel, @NonNull RecyclerView rvNotes,
      @NonNull TextView tvDraftsHint, @NonNull TextView tvEdit, @NonNull TextView tvMore,
      @NonNull TextView tvRecord, @NonNull TextView tvSearch, @NonNull TextView tvToDealWith) {
    this.rootView = rootView;
    this.bpfFooter = bpfFooter;
    this.clContent = clContent;
    this.clDraftsHint = clDraftsHint;
    this.groupRecord = groupRecord;
    this.groupText = groupText;
    this.ivClose = ivClose;
    this.ivHeadProtrait = ivHeadProtrait;
    this.ivRecordAdd = ivRecordAdd;
    this.ivRecordEdit = ivRecordEdit;
    this.llBottomBar = llBottomBar;
    this.llTopbar = llTopbar;
    this.refreshLayout = refreshLayout;
    this.rpvRecordPanel = rpvRecordPanel;
    this.rvNotes = rvNotes;
    this.tvDraftsHint = tvDraftsHint;
    this.tvEdit = tvEdit;
    this.tvMore = tvMore;
    this.tvRecord = tvRecord;
    this.tvSearch = tvSearch;
    this.tvToDealWith = tvToDealWith;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no LayoutParams from the root element's layout
    // attributes, and the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams for the new root;
    // attaching is done by hand below because inflating with attachToRoot true would return parent
    // rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each null lookup breaks out of this labelled block, skipping the return; views are checked
    // in field order, so only the first missing id is reported even when several are absent.
    missingId: {
      id = R.id.bpf_footer;
      // findChildViewById searches below rootView and returns null when no view has the id; if a
      // view has the id but another type, the cast throws ClassCastException instead.
      ClassicsFooter bpfFooter = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
      if (bpfFooter == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_drafts_hint;
      ConstraintLayout clDraftsHint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDraftsHint == null) {
        break missingId;
      }

      id = R.id.group_record;
      Group groupRecord = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRecord == null) {
        break missingId;
      }

      id = R.id.group_text;
      Group groupText = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head_protrait;
      ImageView ivHeadProtrait = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeadProtrait == null) {
        break missingId;
      }

      id = R.id.iv_record_add;
      ImageView ivRecordAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecordAdd == null) {
        break missingId;
      }

      id = R.id.iv_record_edit;
      ImageView ivRecordEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecordEdit == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_topbar;
      LinearLayout llTopbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rpv_record_panel;
      RecordPanelView rpvRecordPanel = (RecordPanelView) ViewBindings.findChildViewById(rootView, id);
      if (rpvRecordPanel == null) {
        break missingId;
      }

      id = R.id.rv_notes;
      RecyclerView rvNotes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.tv_drafts_hint;
      TextView tvDraftsHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDraftsHint == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_to_deal_with;
      TextView tvToDealWith = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToDealWith == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views.
      return new ActivityHomeBinding((ConstraintLayout) rootView, bpfFooter, clContent,
          clDraftsHint, groupRecord, groupText, ivClose, ivHeadProtrait, ivRecordAdd, ivRecordEdit,
          llBottomBar, llTopbar, refreshLayout, rpvRecordPanel, rvNotes, tvDraftsHint, tvEdit,
          tvMore, tvRecord, tvSearch, tvToDealWith);
    }
    // getResourceName gives the full package:type/entry name, so if rv_notes were the first absent
    // view the message would end in :id/rv_notes. The local String shares the label's name without
    // conflict because Java keeps labels apart from variable names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
