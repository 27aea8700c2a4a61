/*
 * Resolves the activity_home_v2 layout into one object holding typed, final references to its root
 * and nineteen child views. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up every child id in a fixed order and passes the results to the constructor. A
 * lookup that finds nothing stops bind with a NullPointerException naming that id, so a binding
 * built through bind never holds a missing view. The root must be a ConstraintLayout, because bind
 * casts it before constructing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RecordPanelViewV2;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClassicsFooter bpfFooter;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivHeadProtrait;

  @NonNull
  public final ImageView ivHolder;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llRecordPanel;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as RecordPanelViewV2, so the layout must place that class, or a subclass, under the
   * rpv_record_panel id.
   */
  @NonNull
  public final RecordPanelViewV2 rpvRecordPanel;

  @NonNull
  public final RecyclerView rvNoteType;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up by the id named view and kept as a plain View, so anything beyond View methods needs
   * a cast by the caller.
   */
  @NonNull
  public final View view;

  /**
   * Assigns the arguments as given, with no checks. Only bind ensures each one was actually found,
   * so code calling this directly must pass real views itself.
   */
  public ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsFooter bpfFooter, @NonNull ConstraintLayout clEmpty,
      @NonNull ImageView ivEdit, @NonNull ImageView ivEmpty, @NonNull ImageView ivHeadProtrait,
      @NonNull ImageView ivHolder, @NonNull ImageView ivMore, @NonNull ImageView ivRecord,
      @NonNull ImageView ivSort, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llRecordPanel, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecordPanelViewV2 rpvRecordPanel, @NonNull RecyclerView rvNoteType,
      @NonNull RecyclerView rvNotes, @NonNull TextView tvEmpty, @NonNull TextView tvSearch,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.bpfFooter = bpfFooter;
    this.clEmpty = clEmpty;
    this.ivEdit = ivEdit;
    this.ivEmpty = ivEmpty;
    this.ivHeadProtrait = ivHeadProtrait;
    this.ivHolder = ivHolder;
    this.ivMore = ivMore;
    this.ivRecord = ivRecord;
    this.ivSort = ivSort;
    this.llBottomBar = llBottomBar;
    this.llRecordPanel = llRecordPanel;
    this.refreshLayout = refreshLayout;
    this.rpvRecordPanel = rpvRecordPanel;
    this.rvNoteType = rvNoteType;
    this.rvNotes = rvNotes;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the stored root, the top of the bound view tree.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs. parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_home_v2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set, skipping the return and
    // falling through to the throw. Only a full pass constructs the binding.
    missingId: {
      // Lookups run in declaration order and search beneath rootView. If both iv_edit and tv_title
      // were absent, the exception would name iv_edit, the earlier one.
      id = R.id.bpf_footer;
      ClassicsFooter bpfFooter = ViewBindings.findChildViewById(rootView, id);
      if (bpfFooter == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_head_protrait;
      ImageView ivHeadProtrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadProtrait == null) {
        break missingId;
      }

      id = R.id.iv_holder;
      ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_record_panel;
      LinearLayout llRecordPanel = ViewBindings.findChildViewById(rootView, id);
      if (llRecordPanel == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rpv_record_panel;
      // The generic lookup result is cast at this assignment, so a view of another class under
      // this id throws ClassCastException instead of the missing-view exception.
      RecordPanelViewV2 rpvRecordPanel = ViewBindings.findChildViewById(rootView, id);
      if (rpvRecordPanel == null) {
        break missingId;
      }

      id = R.id.rv_note_type;
      RecyclerView rvNoteType = ViewBindings.findChildViewById(rootView, id);
      if (rvNoteType == null) {
        break missingId;
      }

      id = R.id.rv_notes;
      RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityHomeBinding((ConstraintLayout) rootView, bpfFooter, clEmpty, ivEdit,
          ivEmpty, ivHeadProtrait, ivHolder, ivMore, ivRecord, ivSort, llBottomBar, llRecordPanel,
          refreshLayout, rpvRecordPanel, rvNoteType, rvNotes, tvEmpty, tvSearch, tvTitle, view);
    }
    // Converts the failing int id into its resource name so the message is readable. An id with no
    // name makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
