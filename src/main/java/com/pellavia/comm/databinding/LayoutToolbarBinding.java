/*
 * View binding for layout_toolbar, also reached through bind by the scan and web screen bindings
 * that include it. It holds the title text, menu text and menu icon views, each one required and
 * found once by id under a LinearLayout root.
 */
package com.pellavia.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pellavia.comm.R;

/**
 * Holds the views of layout_toolbar, looked up once by id.
 */
public final class LayoutToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView toolbarTitleTv;
  public final TextView toolbarMenuTv;
  public final ImageView toolbarMenuIv;

  private LayoutToolbarBinding(LinearLayout rootView, TextView toolbarTitleTv, TextView toolbarMenuTv, ImageView toolbarMenuIv) {
    this.rootView = rootView;
    this.toolbarTitleTv = toolbarTitleTv;
    this.toolbarMenuTv = toolbarMenuTv;
    this.toolbarMenuIv = toolbarMenuIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the toolbar root comes back rather than the parent, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in order, so the first missing view of the three is the one named in the
   * NullPointerException.
   */
  public static LayoutToolbarBinding bind(View rootView) {
    TextView toolbarTitleTv = rootView.findViewById(R.id.toolbar_title_tv);
    if (toolbarTitleTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar_title_tv));
    TextView toolbarMenuTv = rootView.findViewById(R.id.toolbar_menu_tv);
    if (toolbarMenuTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar_menu_tv));
    ImageView toolbarMenuIv = rootView.findViewById(R.id.toolbar_menu_iv);
    if (toolbarMenuIv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar_menu_iv));
    // The view passed in must be a LinearLayout; for the screen bindings, that is the view with id
    // toolbar.
    return new LayoutToolbarBinding((LinearLayout) rootView, toolbarTitleTv, toolbarMenuTv, toolbarMenuIv);
  }
}
