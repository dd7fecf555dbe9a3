/*
 * View binding for act_web: inflate creates the layout unattached and adds it to the parent only
 * when asked. bind finds the included toolbar and the FrameLayout container once by id, and throws
 * with the id's resource name if either is missing.
 */
package com.pellavia.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pellavia.comm.R;

/**
 * Holds the views of act_web, looked up once by id.
 */
public final class ActWebBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LayoutToolbarBinding toolbar;
  public final FrameLayout container;

  private ActWebBinding(LinearLayout rootView, LayoutToolbarBinding toolbar, FrameLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand returns the layout's own root rather than the
    // parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_web, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActWebBinding bind(View rootView) {
    LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    if (toolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    FrameLayout container = rootView.findViewById(R.id.container);
    if (container == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    // The layout's root must be a LinearLayout for this cast.
    return new ActWebBinding((LinearLayout) rootView, toolbar, container);
  }
}
