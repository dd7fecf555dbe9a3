/*
 * View binding for act_scan: inflate creates the layout unattached and adds it to the parent only
 * when asked. bind looks up the included toolbar and the ZBarView once by id, and throws with the
 * id's resource name if either is missing.
 */
package com.pellavia.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.pellavia.comm.R;

/**
 * Holds the views of act_scan, looked up once by id.
 */
public final class ActScanBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LayoutToolbarBinding toolbar;
  public final ZBarView zbarView;

  private ActScanBinding(LinearLayout rootView, LayoutToolbarBinding toolbar, ZBarView zbarView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.zbarView = zbarView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand makes the layout's own root the result rather
    // than the parent, while the parent still supplies its layout params.
    View root = inflater.inflate(R.layout.act_scan, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActScanBinding bind(View rootView) {
    LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    ZBarView zbarView = rootView.findViewById(R.id.zbar_view);
    if (zbarView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.zbar_view));
    // The layout's root must be a LinearLayout for this cast.
    return new ActScanBinding((LinearLayout) rootView, toolbar, zbarView);
  }
}
