/*
 * Binds the frag_mine layout: the static inflate overloads build its view tree, and bind looks up
 * each of the eleven child views by id, checks it, and passes them with the root to the private
 * constructor. Every field is final and set once, so an instance exists only when all ids are
 * present and the root is a ScrollView. Callers reach the widgets through the public fields and
 * the whole tree through getRoot.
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
 * Holds the views of frag_mine, looked up once by id.
 */
public final class FragMineBinding implements ViewBinding {
  /**
   * The layout root, kept apart from the child fields and handed out by getRoot with its
   * ScrollView type rather than as a plain View.
   */
  @NonNull
  private final android.widget.ScrollView rootView;

  @NonNull
  public final android.view.View statusBarView;

  @NonNull
  public final android.widget.LinearLayout loginLy;

  @NonNull
  public final android.widget.TextView loginTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView loginRv;

  @NonNull
  public final android.widget.LinearLayout userLy;

  @NonNull
  public final android.widget.TextView userNameTv;

  @NonNull
  public final android.widget.TextView userCodeTv;

  @NonNull
  public final android.widget.TextView goldTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView optRv;

  @NonNull
  public final android.widget.TextView activityTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuRv;

  /**
   * Private so that bind, after checking every lookup, is its only caller; it just stores the
   * references.
   */
  private FragMineBinding(@NonNull android.widget.ScrollView rootView, @NonNull android.view.View statusBarView, @NonNull android.widget.LinearLayout loginLy, @NonNull android.widget.TextView loginTv, @NonNull androidx.recyclerview.widget.RecyclerView loginRv, @NonNull android.widget.LinearLayout userLy, @NonNull android.widget.TextView userNameTv, @NonNull android.widget.TextView userCodeTv, @NonNull android.widget.TextView goldTv, @NonNull androidx.recyclerview.widget.RecyclerView optRv, @NonNull android.widget.TextView activityTv, @NonNull androidx.recyclerview.widget.RecyclerView menuRv) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.loginLy = loginLy;
    this.loginTv = loginTv;
    this.loginRv = loginRv;
    this.userLy = userLy;
    this.userNameTv = userNameTv;
    this.userCodeTv = userCodeTv;
    this.goldTv = goldTv;
    this.optRv = optRv;
    this.activityTv = activityTv;
    this.menuRv = menuRv;
  }

  @Override
  @NonNull
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent shape the root's layout
    // params while still returning the layout root itself, which bind needs for its lookups and
    // its cast.
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // Each lookup is checked at once, so the first missing id in this order is the one named in
    // the exception; for example, a layout lacking both login_tv and gold_tv reports login_tv.
    android.view.View statusBarView = rootView.findViewById(R.id.status_bar_view);
    if (statusBarView == null) throw new NullPointerException("Missing view with id: status_bar_view");
    android.widget.LinearLayout loginLy = rootView.findViewById(R.id.login_ly);
    if (loginLy == null) throw new NullPointerException("Missing view with id: login_ly");
    android.widget.TextView loginTv = rootView.findViewById(R.id.login_tv);
    if (loginTv == null) throw new NullPointerException("Missing view with id: login_tv");
    androidx.recyclerview.widget.RecyclerView loginRv = rootView.findViewById(R.id.login_rv);
    if (loginRv == null) throw new NullPointerException("Missing view with id: login_rv");
    android.widget.LinearLayout userLy = rootView.findViewById(R.id.user_ly);
    if (userLy == null) throw new NullPointerException("Missing view with id: user_ly");
    android.widget.TextView userNameTv = rootView.findViewById(R.id.user_name_tv);
    if (userNameTv == null) throw new NullPointerException("Missing view with id: user_name_tv");
    android.widget.TextView userCodeTv = rootView.findViewById(R.id.user_code_tv);
    if (userCodeTv == null) throw new NullPointerException("Missing view with id: user_code_tv");
    android.widget.TextView goldTv = rootView.findViewById(R.id.gold_tv);
    if (goldTv == null) throw new NullPointerException("Missing view with id: gold_tv");
    androidx.recyclerview.widget.RecyclerView optRv = rootView.findViewById(R.id.opt_rv);
    if (optRv == null) throw new NullPointerException("Missing view with id: opt_rv");
    android.widget.TextView activityTv = rootView.findViewById(R.id.activity_tv);
    if (activityTv == null) throw new NullPointerException("Missing view with id: activity_tv");
    androidx.recyclerview.widget.RecyclerView menuRv = rootView.findViewById(R.id.menu_rv);
    if (menuRv == null) throw new NullPointerException("Missing view with id: menu_rv");
    // rootView must be a ScrollView; any other view type makes the cast throw ClassCastException
    // after all eleven lookups have passed.
    return new FragMineBinding((android.widget.ScrollView) rootView, statusBarView, loginLy, loginTv, loginRv, userLy, userNameTv, userCodeTv, goldTv, optRv, activityTv, menuRv);
  }
}
