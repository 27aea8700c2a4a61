/*
 * Gives typed access to the views of the activity_home_v3 layout, whose root must be a
 * DrawerLayout. The inflate methods build the view tree and hand it to bind. bind checks
 * twenty-eight children by ID, stops at the first one that is absent, and only then calls the
 * constructor, which checks nothing itself. Once built, the object holds thirty final references
 * into that one tree, so it matches that tree only and must be rebuilt with bind if the layout is
 * inflated again.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valmevio.notes.R;
import com.valmevio.notes.weiget.NotesLeftMenuView;
import com.valmevio.notes.weiget.RecordPanelViewV2;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot; every other member is
 * a public final field read directly.
 */
public final class ActivityHomeBinding2 implements ViewBinding {
/**
 * The inflated root; bind fills it with the same object as drawerLayout, so the two fields are
 * interchangeable handles.
 */
@NonNull
public final DrawerLayout rootView;

@NonNull
public final AppBarLayout appBar;

@NonNull
public final ClassicsFooter bpfFooter;

@NonNull
public final ConstraintLayout clEmpty;

@NonNull
public final ConstraintLayout clTodoList;

/**
 * Not looked up as a child: bind casts the root to DrawerLayout and stores it here, so it equals
 * rootView.
 */
@NonNull
public final DrawerLayout drawerLayout;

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
public final ImageView ivWenyiwen;

@NonNull
public final LinearLayout llBottomBar;

@NonNull
public final LinearLayout llRecordPanel;

@NonNull
public final NotesLeftMenuView lmvMenu;

@NonNull
public final SmartRefreshLayout refreshLayout;

@NonNull
public final LinearLayout refreshView;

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

@NonNull
public final TextView tvTodoList;

@NonNull
public final TextView tvTodoMore;

@NonNull
public final TextView tvTodoTitle;

@NonNull
public final View vPersonalLetterUnread;

/**
 * Bound to the child whose ID is view; it is typed as plain View, so only View methods are
 * available without a cast.
 */
@NonNull
public final View view;

public ActivityHomeBinding2(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
    @NonNull ClassicsFooter bpfFooter, @NonNull ConstraintLayout clEmpty,
    @NonNull ConstraintLayout clTodoList, @NonNull DrawerLayout drawerLayout,
    @NonNull ImageView ivEdit, @NonNull ImageView ivEmpty, @NonNull ImageView ivHeadProtrait,
    @NonNull ImageView ivHolder, @NonNull ImageView ivMore, @NonNull ImageView ivRecord,
    @NonNull ImageView ivSort, @NonNull ImageView ivWenyiwen, @NonNull LinearLayout llBottomBar,
    @NonNull LinearLayout llRecordPanel, @NonNull NotesLeftMenuView lmvMenu,
    @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout refreshView,
    @NonNull RecordPanelViewV2 rpvRecordPanel, @NonNull RecyclerView rvNoteType,
    @NonNull RecyclerView rvNotes, @NonNull TextView tvEmpty, @NonNull TextView tvSearch,
    @NonNull TextView tvTitle, @NonNull TextView tvTodoList, @NonNull TextView tvTodoMore,
    @NonNull TextView tvTodoTitle, @NonNull View vPersonalLetterUnread, @NonNull View view) {
  this.rootView = rootView;
  this.appBar = appBar;
  this.bpfFooter = bpfFooter;
  this.clEmpty = clEmpty;
  this.clTodoList = clTodoList;
  this.drawerLayout = drawerLayout;
  this.ivEdit = ivEdit;
  this.ivEmpty = ivEmpty;
  this.ivHeadProtrait = ivHeadProtrait;
  this.ivHolder = ivHolder;
  this.ivMore = ivMore;
  this.ivRecord = ivRecord;
  this.ivSort = ivSort;
  this.ivWenyiwen = ivWenyiwen;
  this.llBottomBar = llBottomBar;
  this.llRecordPanel = llRecordPanel;
  this.lmvMenu = lmvMenu;
  this.refreshLayout = refreshLayout;
  this.refreshView = refreshView;
  this.rpvRecordPanel = rpvRecordPanel;
  this.rvNoteType = rvNoteType;
  this.rvNotes = rvNotes;
  this.tvEmpty = tvEmpty;
  this.tvSearch = tvSearch;
  this.tvTitle = tvTitle;
  this.tvTodoList = tvTodoList;
  this.tvTodoMore = tvTodoMore;
  this.tvTodoTitle = tvTodoTitle;
  this.vPersonalLetterUnread = vPersonalLetterUnread;
  this.view = view;
}

/**
 * Narrows the ViewBinding return type from View to DrawerLayout, so callers can open or close the
 * drawer without a cast.
 */
@Override
@NonNull
public DrawerLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent, so the root gets no layout params from a container and is attached
 * nowhere; the caller must attach getRoot() itself.
 */
@NonNull
public static ActivityHomeBinding2 inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Passes false to the inflater even when attaching is wanted, so the parent only supplies layout
 * params, then adds the root by hand if asked. A null parent with attachToParent true reaches
 * parent.addView and throws, so pass a parent whenever attaching.
 */
@NonNull
public static ActivityHomeBinding2 inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_home_v3, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Wraps an already inflated tree. rootView must be a DrawerLayout and must contain every child
 * looked up below; otherwise the call throws instead of returning a partial binding.
 */
@NonNull
public static ActivityHomeBinding2 bind(@NonNull View rootView) {
  // Each required child is looked up in turn; the first missing one is reported by its ID.
  int id;
  // Before each break, id is set to the ID just tried, so the code after the block knows which
  // view was absent. For example, if iv_edit is missing, the first four lookups succeed, id
  // becomes R.id.iv_edit, and the error names that resource. ViewBindings.findChildViewById
  // searches below the root, not the root itself.
  missingId: {
    id = R.id.app_bar;
    // The result type is inferred from the variable, so a view with this ID but of another class
    // fails with ClassCastException here rather than through the missing-ID path.
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar == null) {
      break missingId;
    }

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

    id = R.id.cl_todo_list;
    ConstraintLayout clTodoList = ViewBindings.findChildViewById(rootView, id);
    if (clTodoList == null) {
      break missingId;
    }

    // The drawer is the root itself, so it is cast rather than searched. Because this cast comes
    // after four lookups, a root of another type throws ClassCastException only once app_bar,
    // bpf_footer, cl_empty and cl_todo_list have been found.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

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

    id = R.id.iv_wenyiwen;
    ImageView ivWenyiwen = ViewBindings.findChildViewById(rootView, id);
    if (ivWenyiwen == null) {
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

    id = R.id.lmv_menu;
    NotesLeftMenuView lmvMenu = ViewBindings.findChildViewById(rootView, id);
    if (lmvMenu == null) {
      break missingId;
    }

    id = R.id.refreshLayout;
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      break missingId;
    }

    id = R.id.refresh_view;
    LinearLayout refreshView = ViewBindings.findChildViewById(rootView, id);
    if (refreshView == null) {
      break missingId;
    }

    id = R.id.rpv_record_panel;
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

    id = R.id.tv_todo_list;
    TextView tvTodoList = ViewBindings.findChildViewById(rootView, id);
    if (tvTodoList == null) {
      break missingId;
    }

    id = R.id.tv_todo_more;
    TextView tvTodoMore = ViewBindings.findChildViewById(rootView, id);
    if (tvTodoMore == null) {
      break missingId;
    }

    id = R.id.tv_todo_title;
    TextView tvTodoTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTodoTitle == null) {
      break missingId;
    }

    id = R.id.v_personal_letter_unread;
    View vPersonalLetterUnread = ViewBindings.findChildViewById(rootView, id);
    if (vPersonalLetterUnread == null) {
      break missingId;
    }

    id = R.id.view;
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      break missingId;
    }

    return new ActivityHomeBinding2((DrawerLayout) rootView, appBar, bpfFooter, clEmpty, clTodoList,
        drawerLayout, ivEdit, ivEmpty, ivHeadProtrait, ivHolder, ivMore, ivRecord, ivSort,
        ivWenyiwen, llBottomBar, llRecordPanel, lmvMenu, refreshLayout, refreshView, rpvRecordPanel,
        rvNoteType, rvNotes, tvEmpty, tvSearch, tvTitle, tvTodoList, tvTodoMore, tvTodoTitle,
        vPersonalLetterUnread, view);
  }
  // Reached only through a break. getResourceName turns the numeric ID into its package:type/entry
  // name for the message, and itself throws Resources.NotFoundException if the ID is unknown.
  String missingId = rootView.getResources().getResourceName(id);
  // A missing view is signalled as NullPointerException, so callers that want to catch this
  // failure must catch that type.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
