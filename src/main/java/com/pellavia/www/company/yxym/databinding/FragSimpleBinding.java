/*
 * View binding for frag_simple, which exposes no child views: bind only checks the root and casts
 * it, and inflate builds the layout before calling bind.
 */
package com.pellavia.www.company.yxym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.www.company.yxym.R;

public final class FragSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragSimpleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the view is added with addView
    // after inflating.
    View root = inflater.inflate(R.layout.frag_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSimpleBinding bind(@NonNull View rootView) {
    // A null root fails here, with the argument name as the message; without this check a null
    // would pass the cast and give a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragSimpleBinding((LinearLayout) rootView);
  }
}
