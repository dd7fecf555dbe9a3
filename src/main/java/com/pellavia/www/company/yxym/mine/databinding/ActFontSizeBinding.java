/*
 * Binds a single RecyclerView, field b, from id b. bind throws NullPointerException if b is absent
 * and casts the root to LinearLayout.
 */
package com.pellavia.www.company.yxym.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.www.company.yxym.mine.R;

/**
 * Holds the views of act_font_size, looked up once by id.
 */
public final class ActFontSizeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView b;

  private ActFontSizeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFontSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only provides layout params here; addView below does the attaching.
    View root = inflater.inflate(R.layout.act_font_size, parent, false);
    if (attachToParent) {
      // Throws NullPointerException for a null parent when attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFontSizeBinding bind(@NonNull View rootView) {
    androidx.recyclerview.widget.RecyclerView b = rootView.findViewById(R.id.b);
    if (b == null) throw new NullPointerException("Missing view with id: b");
    // ClassCastException if the root of act_font_size is not a LinearLayout.
    return new ActFontSizeBinding((android.widget.LinearLayout) rootView, b);
  }
}
