/*
 * Binds the activity_scan_bind_bracelet layout to a title container, a back image, a RecyclerView,
 * four text views and a plain View, all found under a ConstraintLayout root. inflate builds the
 * tree from the layout and always routes through bind. bind looks up the eight children in a fixed
 * order and builds the binding only if all exist. The first absent child ends the lookup with a
 * NullPointerException carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

/**
 * 说明：activity_scan_bind_bracelet布局文件实体映射类
 */
public final class ScanBindBraceletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found by ID only; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToClainmed;

  /**
   * Typed as plain View, so any view with the v_scan_root ID satisfies the lookup.
   */
  @NonNull
  public final View vScanRoot;

  /**
   * Arguments follow the order of bind's lookups; the constructor only assigns and checks nothing,
   * so direct callers must pass non-null views.
   */
  public ScanBindBraceletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvDevice, @NonNull TextView tvHint, @NonNull TextView tvScan,
      @NonNull TextView tvTitle, @NonNull TextView tvToClainmed, @NonNull View vScanRoot) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.rvDevice = rvDevice;
    this.tvHint = tvHint;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
    this.tvToClainmed = tvToClainmed;
    this.vScanRoot = vScanRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBindBraceletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBindBraceletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_bind_bracelet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBindBraceletBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Lookups run in declaration order, so with cl_title and rv_device both absent the message
      // names cl_title and rv_device is never searched.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_clainmed;
      TextView tvToClainmed = ViewBindings.findChildViewById(rootView, id);
      if (tvToClainmed == null) {
        break missingId;
      }

      id = R.id.v_scan_root;
      View vScanRoot = ViewBindings.findChildViewById(rootView, id);
      if (vScanRoot == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is detected only after all eight children
      // were found.
      return new ScanBindBraceletBinding((ConstraintLayout) rootView, clTitle, ivBack, rvDevice,
          tvHint, tvScan, tvTitle, tvToClainmed, vScanRoot);
    }
    // id holds the failed lookup's ID at this point, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
