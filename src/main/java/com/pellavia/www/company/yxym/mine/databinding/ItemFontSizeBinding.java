/*
 * Binds the item_font_size layout: inflate builds the tree, and bind finds two child views by id,
 * throws NullPointerException on the first one missing, and wraps both with the LinearLayout root
 * in a holder whose fields never change.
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
 * Holds the views of item_font_size, looked up once by id.
 */
public final class ItemFontSizeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.ImageView b;

  private ItemFontSizeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView d, @NonNull android.widget.ImageView b) {
    this.rootView = rootView;
    this.d = d;
    this.b = b;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params while still
    // returning the root, not the parent.
    View root = inflater.inflate(R.layout.item_font_size, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontSizeBinding bind(@NonNull View rootView) {
    android.widget.TextView d = rootView.findViewById(R.id.d);
    if (d == null) throw new NullPointerException("Missing view with id: d");
    android.widget.ImageView b = rootView.findViewById(R.id.b);
    if (b == null) throw new NullPointerException("Missing view with id: b");
    // A root that is not a LinearLayout makes the cast throw ClassCastException, after both
    // lookups have passed.
    return new ItemFontSizeBinding((android.widget.LinearLayout) rootView, d, b);
  }
}
