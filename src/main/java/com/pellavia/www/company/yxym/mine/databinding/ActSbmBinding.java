/*
 * Binds one EditText, etSbm, from id et_sbm. bind throws NullPointerException naming et_sbm if it
 * is missing and casts the root to LinearLayout.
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
 * Holds the views of act_sbm, looked up once by id.
 */
public final class ActSbmBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText etSbm;

  private ActSbmBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.EditText etSbm) {
    this.rootView = rootView;
    this.etSbm = etSbm;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSbmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: null parent, attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSbmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching so the inflater returns the layout root; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.act_sbm, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSbmBinding bind(@NonNull View rootView) {
    android.widget.EditText etSbm = rootView.findViewById(R.id.et_sbm);
    if (etSbm == null) throw new NullPointerException("Missing view with id: et_sbm");
    // ClassCastException if the root of act_sbm is not a LinearLayout.
    return new ActSbmBinding((android.widget.LinearLayout) rootView, etSbm);
  }
}
