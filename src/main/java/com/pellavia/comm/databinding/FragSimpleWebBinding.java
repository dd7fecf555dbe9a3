/*
 * View binding for frag_simple_web, whose root is a SmartRefreshLayout. bind looks up the
 * FrameLayout b and the MultiStateView c once by id, throwing with the id's resource name when
 * either is missing, and d refers to the root.
 */
package com.pellavia.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.kennyc.view.MultiStateView;
import com.pellavia.comm.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of frag_simple_web, looked up once by id.
 */
public final class FragSimpleWebBinding implements ViewBinding {
  private final SmartRefreshLayout rootView;
  public final FrameLayout b;
  public final MultiStateView c;
  public final SmartRefreshLayout d;

  private FragSimpleWebBinding(SmartRefreshLayout rootView, FrameLayout b, MultiStateView c) {
    this.rootView = rootView;
    // d is the root itself, not a separate lookup, so d and getRoot() return the same object.
    this.d = rootView;
    this.b = b;
    this.c = c;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static FragSimpleWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragSimpleWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root comes back rather than the parent; the parent, if any,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.frag_simple_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSimpleWebBinding bind(View rootView) {
    FrameLayout b = rootView.findViewById(R.id.b);
    if (b == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b));
    MultiStateView c = rootView.findViewById(R.id.c);
    if (c == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.c));
    // The layout's root must be a SmartRefreshLayout for this cast.
    return new FragSimpleWebBinding((SmartRefreshLayout) rootView, b, c);
  }
}
