/*
 * bind looks up eleven views by id in one pass: the picker, avatar, nickname, birthday, sbm and
 * commit views plus t, d, u and w. It stops at the first missing one with a NullPointerException
 * that names its id, and the root must be a LinearLayout.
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
 * Holds the views of act_edit_user_info, looked up once by id.
 */
public final class ActEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout pickerFl;

  @NonNull
  public final android.widget.TextView avatarTv;

  @NonNull
  public final android.widget.FrameLayout nicknameFl;

  @NonNull
  public final android.widget.TextView t;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout birthdayCl;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout u;

  @NonNull
  public final android.widget.TextView w;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sbmCl;

  @NonNull
  public final android.widget.TextView sbmTv;

  @NonNull
  public final android.widget.TextView commitTv;

  /**
   * Private, so instances come only from bind, where every field has already passed its null
   * check.
   */
  private ActEditUserInfoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.FrameLayout pickerFl, @NonNull android.widget.TextView avatarTv, @NonNull android.widget.FrameLayout nicknameFl, @NonNull android.widget.TextView t, @NonNull androidx.constraintlayout.widget.ConstraintLayout birthdayCl, @NonNull android.widget.TextView d, @NonNull androidx.constraintlayout.widget.ConstraintLayout u, @NonNull android.widget.TextView w, @NonNull androidx.constraintlayout.widget.ConstraintLayout sbmCl, @NonNull android.widget.TextView sbmTv, @NonNull android.widget.TextView commitTv) {
    this.rootView = rootView;
    this.pickerFl = pickerFl;
    this.avatarTv = avatarTv;
    this.nicknameFl = nicknameFl;
    this.t = t;
    this.birthdayCl = birthdayCl;
    this.d = d;
    this.u = u;
    this.w = w;
    this.sbmCl = sbmCl;
    this.sbmTv = sbmTv;
    this.commitTv = commitTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Typed as LinearLayout because bind casts the root.
    return rootView;
  }

  @NonNull
  public static ActEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding root; parent, when given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.act_edit_user_info, parent, false);
    if (attachToParent) {
      // Reaching this with a null parent and attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEditUserInfoBinding bind(@NonNull View rootView) {
    // findViewById searches every descendant of rootView, not only direct children, so nesting
    // depth in the layout does not matter.
    android.widget.FrameLayout pickerFl = rootView.findViewById(R.id.picker_fl);
    if (pickerFl == null) throw new NullPointerException("Missing view with id: picker_fl");
    android.widget.TextView avatarTv = rootView.findViewById(R.id.avatar_tv);
    if (avatarTv == null) throw new NullPointerException("Missing view with id: avatar_tv");
    android.widget.FrameLayout nicknameFl = rootView.findViewById(R.id.nickname_fl);
    if (nicknameFl == null) throw new NullPointerException("Missing view with id: nickname_fl");
    // Ids t, d, u and w map to fields of the same names; a layout lacking t fails here before d, u
    // or w are checked.
    android.widget.TextView t = rootView.findViewById(R.id.t);
    if (t == null) throw new NullPointerException("Missing view with id: t");
    androidx.constraintlayout.widget.ConstraintLayout birthdayCl = rootView.findViewById(R.id.birthday_cl);
    if (birthdayCl == null) throw new NullPointerException("Missing view with id: birthday_cl");
    android.widget.TextView d = rootView.findViewById(R.id.d);
    if (d == null) throw new NullPointerException("Missing view with id: d");
    // u, birthdayCl and sbmCl are assigned as ConstraintLayout, so another view type under those
    // ids throws ClassCastException at the assignment.
    androidx.constraintlayout.widget.ConstraintLayout u = rootView.findViewById(R.id.u);
    if (u == null) throw new NullPointerException("Missing view with id: u");
    android.widget.TextView w = rootView.findViewById(R.id.w);
    if (w == null) throw new NullPointerException("Missing view with id: w");
    androidx.constraintlayout.widget.ConstraintLayout sbmCl = rootView.findViewById(R.id.sbm_cl);
    if (sbmCl == null) throw new NullPointerException("Missing view with id: sbm_cl");
    android.widget.TextView sbmTv = rootView.findViewById(R.id.sbm_tv);
    if (sbmTv == null) throw new NullPointerException("Missing view with id: sbm_tv");
    // commit_tv is checked last, so any earlier missing id is reported first.
    android.widget.TextView commitTv = rootView.findViewById(R.id.commit_tv);
    if (commitTv == null) throw new NullPointerException("Missing view with id: commit_tv");
    // Arguments follow the constructor's parameter order; several are TextViews, so a swapped pair
    // would still compile.
    return new ActEditUserInfoBinding((android.widget.LinearLayout) rootView, pickerFl, avatarTv, nicknameFl, t, birthdayCl, d, u, w, sbmCl, sbmTv, commitTv);
  }
}
