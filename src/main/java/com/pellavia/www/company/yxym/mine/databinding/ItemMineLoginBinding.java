/*
 * Binds the item_mine_login layout, whose FrameLayout root holds one ImageView found by id.
 * inflate builds the tree, and bind checks the lookup and builds the holder; the private
 * constructor only stores both references.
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
 * Holds the views of item_mine_login, looked up once by id.
 */
public final class ItemMineLoginBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView ivIcon;

  private ItemMineLoginBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind casts; the parent, if given,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.item_mine_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineLoginBinding bind(@NonNull View rootView) {
    android.widget.ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
    if (ivIcon == null) throw new NullPointerException("Missing view with id: iv_icon");
    // Throws ClassCastException when rootView is not a FrameLayout, even if iv_icon is found.
    return new ItemMineLoginBinding((android.widget.FrameLayout) rootView, ivIcon);
  }
}
