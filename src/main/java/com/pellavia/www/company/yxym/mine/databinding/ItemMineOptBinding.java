/*
 * Binds the item_mine_opt layout: a FrameLayout root with four child views found by id in bind.
 * inflate builds the tree and ends in bind, which checks each lookup and passes the views to the
 * private constructor in the order c, b, e, d.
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
 * Holds the views of item_mine_opt, looked up once by id.
 */
public final class ItemMineOptBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.LinearLayout c;

  @NonNull
  public final android.widget.ImageView b;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView d;

  private ItemMineOptBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout c, @NonNull android.widget.ImageView b, @NonNull android.widget.TextView e, @NonNull android.widget.TextView d) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
    this.e = e;
    this.d = d;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineOptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching is done by hand so that the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.item_mine_opt, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineOptBinding bind(@NonNull View rootView) {
    // Checked one at a time, so only the first missing id in this order is reported; with both b
    // and d absent, the message names b.
    android.widget.LinearLayout c = rootView.findViewById(R.id.c);
    if (c == null) throw new NullPointerException("Missing view with id: c");
    android.widget.ImageView b = rootView.findViewById(R.id.b);
    if (b == null) throw new NullPointerException("Missing view with id: b");
    android.widget.TextView e = rootView.findViewById(R.id.e);
    if (e == null) throw new NullPointerException("Missing view with id: e");
    android.widget.TextView d = rootView.findViewById(R.id.d);
    if (d == null) throw new NullPointerException("Missing view with id: d");
    // rootView must be a FrameLayout, otherwise the cast throws ClassCastException.
    return new ItemMineOptBinding((android.widget.FrameLayout) rootView, c, b, e, d);
  }
}
