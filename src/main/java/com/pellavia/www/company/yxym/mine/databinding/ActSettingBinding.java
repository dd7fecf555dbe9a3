package com.pellavia.www.company.yxym.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.www.company.yxym.mine.R;

/**
 * Holds the views of act_setting, looked up once by id.
 */
public final class ActSettingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView accountSecurityTv;

  @NonNull
  public final android.widget.TextView fontSizeTv;

  @NonNull
  public final android.widget.TextView sbmTv;

  @NonNull
  public final android.widget.TextView signOutTv;

  private ActSettingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView accountSecurityTv, @NonNull android.widget.TextView fontSizeTv, @NonNull android.widget.TextView sbmTv, @NonNull android.widget.TextView signOutTv) {
    this.rootView = rootView;
    this.accountSecurityTv = accountSecurityTv;
    this.fontSizeTv = fontSizeTv;
    this.sbmTv = sbmTv;
    this.signOutTv = signOutTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    android.widget.TextView accountSecurityTv = rootView.findViewById(R.id.account_security_tv);
    if (accountSecurityTv == null) throw new NullPointerException("Missing view with id: account_security_tv");
    android.widget.TextView fontSizeTv = rootView.findViewById(R.id.font_size_tv);
    if (fontSizeTv == null) throw new NullPointerException("Missing view with id: font_size_tv");
    android.widget.TextView sbmTv = rootView.findViewById(R.id.sbm_tv);
    if (sbmTv == null) throw new NullPointerException("Missing view with id: sbm_tv");
    android.widget.TextView signOutTv = rootView.findViewById(R.id.sign_out_tv);
    if (signOutTv == null) throw new NullPointerException("Missing view with id: sign_out_tv");
    return new ActSettingBinding((android.widget.LinearLayout) rootView, accountSecurityTv, fontSizeTv, sbmTv, signOutTv);
  }
}
