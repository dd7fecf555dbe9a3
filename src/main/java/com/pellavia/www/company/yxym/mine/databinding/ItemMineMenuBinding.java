/*
 * Binds the item_mine_menu layout: a LinearLayout root with a title text, a tip text and a
 * platform Switch, all found by id in bind. The inflate overloads create the tree and end in bind,
 * and the private constructor stores the references in final fields.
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
 * Holds the views of item_mine_menu, looked up once by id.
 */
public final class ItemMineMenuBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView tipTv;

  /**
   * A platform android.widget.Switch, not the SwitchCompat used in ActSettingBinding, so only the
   * platform Switch API is available here.
   */
  @NonNull
  public final android.widget.Switch switchSw;

  private ItemMineMenuBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView titleTv, @NonNull android.widget.TextView tipTv, @NonNull android.widget.Switch switchSw) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.tipTv = tipTv;
    this.switchSw = switchSw;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineMenuBinding bind(@NonNull View rootView) {
    // Lookups run title_tv, tip_tv, then switch_sw, and the first missing id is the one named in
    // the NullPointerException; for example, a layout without tip_tv and switch_sw reports tip_tv.
    android.widget.TextView titleTv = rootView.findViewById(R.id.title_tv);
    if (titleTv == null) throw new NullPointerException("Missing view with id: title_tv");
    android.widget.TextView tipTv = rootView.findViewById(R.id.tip_tv);
    if (tipTv == null) throw new NullPointerException("Missing view with id: tip_tv");
    android.widget.Switch switchSw = rootView.findViewById(R.id.switch_sw);
    if (switchSw == null) throw new NullPointerException("Missing view with id: switch_sw");
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ItemMineMenuBinding((android.widget.LinearLayout) rootView, titleTv, tipTv, switchSw);
  }
}
