/*
 * Every inflation path ends in bind. bind finds the phone field, the code field and two text views
 * by id, throws NullPointerException naming the first missing id, and wraps the root as a
 * LinearLayout.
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
 * Holds the views of act_bind_phone, looked up once by id.
 */
public final class ActBindPhoneBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText phoneEt;

  @NonNull
  public final android.widget.EditText codeEt;

  @NonNull
  public final android.widget.TextView getCodeTv;

  @NonNull
  public final android.widget.TextView bindTv;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ActBindPhoneBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText phoneEt, @NonNull android.widget.EditText codeEt, @NonNull android.widget.TextView getCodeTv, @NonNull android.widget.TextView bindTv) {
    this.rootView = rootView;
    this.phoneEt = phoneEt;
    this.codeEt = codeEt;
    this.getCodeTv = getCodeTv;
    this.bindTv = bindTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // The same object bind received, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here defers attaching; parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.act_bind_phone, parent, false);
    if (attachToParent) {
      // NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindPhoneBinding bind(@NonNull View rootView) {
    // A layout lacking code_et passes the phone_et check and fails on the second check, with a
    // message naming code_et.
    android.widget.EditText phoneEt = rootView.findViewById(R.id.phone_et);
    if (phoneEt == null) throw new NullPointerException("Missing view with id: phone_et");
    android.widget.EditText codeEt = rootView.findViewById(R.id.code_et);
    if (codeEt == null) throw new NullPointerException("Missing view with id: code_et");
    android.widget.TextView getCodeTv = rootView.findViewById(R.id.get_code_tv);
    if (getCodeTv == null) throw new NullPointerException("Missing view with id: get_code_tv");
    android.widget.TextView bindTv = rootView.findViewById(R.id.bind_tv);
    if (bindTv == null) throw new NullPointerException("Missing view with id: bind_tv");
    // The unchecked cast throws ClassCastException when the layout root is another view type.
    return new ActBindPhoneBinding((android.widget.LinearLayout) rootView, phoneEt, codeEt, getCodeTv, bindTv);
  }
}
