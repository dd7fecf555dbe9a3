/*
 * bind resolves four child views by id, fails fast with a NullPointerException naming the first
 * missing id, and casts the root to LinearLayout; both inflate overloads funnel into bind.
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
 * Holds the views of act_account_security, looked up once by id.
 */
public final class ActAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout btnModifyPwd;

  @NonNull
  public final android.widget.TextView editUserTv;

  @NonNull
  public final android.widget.LinearLayout btnModifyPhone;

  @NonNull
  public final android.widget.TextView tvPhone;

  private ActAccountSecurityBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout btnModifyPwd, @NonNull android.widget.TextView editUserTv, @NonNull android.widget.LinearLayout btnModifyPhone, @NonNull android.widget.TextView tvPhone) {
    this.rootView = rootView;
    this.btnModifyPwd = btnModifyPwd;
    this.editUserTv = editUserTv;
    this.btnModifyPhone = btnModifyPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the root cast in bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccountSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; attaching is done separately below.
    View root = inflater.inflate(R.layout.act_account_security, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccountSecurityBinding bind(@NonNull View rootView) {
    // Checks run in declaration order, so a layout missing both tv_phone and btn_modify_pwd
    // reports btn_modify_pwd.
    android.widget.LinearLayout btnModifyPwd = rootView.findViewById(R.id.btn_modify_pwd);
    if (btnModifyPwd == null) throw new NullPointerException("Missing view with id: btn_modify_pwd");
    android.widget.TextView editUserTv = rootView.findViewById(R.id.edit_user_tv);
    if (editUserTv == null) throw new NullPointerException("Missing view with id: edit_user_tv");
    android.widget.LinearLayout btnModifyPhone = rootView.findViewById(R.id.btn_modify_phone);
    if (btnModifyPhone == null) throw new NullPointerException("Missing view with id: btn_modify_phone");
    android.widget.TextView tvPhone = rootView.findViewById(R.id.tv_phone);
    if (tvPhone == null) throw new NullPointerException("Missing view with id: tv_phone");
    // A root that is not a LinearLayout throws ClassCastException here.
    return new ActAccountSecurityBinding((android.widget.LinearLayout) rootView, btnModifyPwd, editUserTv, btnModifyPhone, tvPhone);
  }
}
