/*
 * bind resolves six views: the phone and code fields, the get-code, login and third text views,
 * and the third RecyclerView. Each lookup is checked before the next, so the NullPointerException
 * names the first missing id. The root is then cast to LinearLayout, and both inflate overloads
 * end in bind.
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
 * Holds the views of act_login, looked up once by id.
 */
public final class ActLoginBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText phoneEt;

  @NonNull
  public final android.widget.EditText codeEt;

  @NonNull
  public final android.widget.TextView getCodeTv;

  @NonNull
  public final android.widget.TextView loginTv;

  @NonNull
  public final android.widget.TextView thirdTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView thirdRv;

  /**
   * Reached only from bind, after all six lookups have passed.
   */
  private ActLoginBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText phoneEt, @NonNull android.widget.EditText codeEt, @NonNull android.widget.TextView getCodeTv, @NonNull android.widget.TextView loginTv, @NonNull android.widget.TextView thirdTv, @NonNull androidx.recyclerview.widget.RecyclerView thirdRv) {
    this.rootView = rootView;
    this.phoneEt = phoneEt;
    this.codeEt = codeEt;
    this.getCodeTv = getCodeTv;
    this.loginTv = loginTv;
    this.thirdTv = thirdTv;
    this.thirdRv = thirdRv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the LinearLayout root that bind stored.
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout root itself rather than parent;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      // A null parent plus attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // Lookups use the snake_case ids of the layout; phone_et maps to phoneEt, and so on.
    android.widget.EditText phoneEt = rootView.findViewById(R.id.phone_et);
    if (phoneEt == null) throw new NullPointerException("Missing view with id: phone_et");
    android.widget.EditText codeEt = rootView.findViewById(R.id.code_et);
    if (codeEt == null) throw new NullPointerException("Missing view with id: code_et");
    android.widget.TextView getCodeTv = rootView.findViewById(R.id.get_code_tv);
    if (getCodeTv == null) throw new NullPointerException("Missing view with id: get_code_tv");
    android.widget.TextView loginTv = rootView.findViewById(R.id.login_tv);
    if (loginTv == null) throw new NullPointerException("Missing view with id: login_tv");
    android.widget.TextView thirdTv = rootView.findViewById(R.id.third_tv);
    if (thirdTv == null) throw new NullPointerException("Missing view with id: third_tv");
    // third_rv is the only RecyclerView; the generic findViewById casts at assignment, so a
    // different view type under that id throws ClassCastException.
    androidx.recyclerview.widget.RecyclerView thirdRv = rootView.findViewById(R.id.third_rv);
    if (thirdRv == null) throw new NullPointerException("Missing view with id: third_rv");
    // The cast of the root throws ClassCastException if the layout root changes type.
    return new ActLoginBinding((android.widget.LinearLayout) rootView, phoneEt, codeEt, getCodeTv, loginTv, thirdTv, thirdRv);
  }
}
