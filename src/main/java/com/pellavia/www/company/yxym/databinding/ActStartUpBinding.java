/*
 * View binding for act_start_up. inflate builds the layout and passes its root to bind, which
 * looks up nine child views by id, from adv_tv to video_player. It returns a binding that holds
 * all nine views with the ConstraintLayout root. The first lookup that returns null ends the
 * search with a NullPointerException naming that id, so a partly filled binding is never returned.
 */
package com.pellavia.www.company.yxym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.comm.weight.video.EmptyControlVideo;
import com.pellavia.www.company.yxym.R;

public final class ActStartUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advTv;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final TextView joinTv;

  @NonNull
  public final SimpleDraweeView screenIv;

  @NonNull
  public final LinearLayout skipLl;

  @NonNull
  public final TextView skipTv;

  /**
   * The view with id video_player must be an EmptyControlVideo, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EmptyControlVideo videoPlayer;

  /**
   * Private, so instances come only from bind after every lookup succeeded, and each public field
   * is therefore non-null.
   */
  private ActStartUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advTv,
      @NonNull ImageView bottomIv, @NonNull TextView bottomTv, @NonNull TextView countdownTv,
      @NonNull TextView joinTv, @NonNull SimpleDraweeView screenIv, @NonNull LinearLayout skipLl,
      @NonNull TextView skipTv, @NonNull EmptyControlVideo videoPlayer) {
    this.rootView = rootView;
    this.advTv = advTv;
    this.bottomIv = bottomIv;
    this.bottomTv = bottomTv;
    this.countdownTv = countdownTv;
    this.joinTv = joinTv;
    this.screenIv = screenIv;
    this.skipLl = skipLl;
    this.skipTv = skipTv;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStartUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStartUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added with addView after inflating, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_start_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStartUpBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block and skips the return below; id keeps the value
    // that failed.
    missingId: {
      // Lookups run in field order, so when several views are missing, only the first in this
      // order, starting at adv_tv, is named in the exception.
      id = R.id.adv_tv;
      TextView advTv = rootView.findViewById(id);
      if (advTv == null) {
        break missingId;
      }

      id = R.id.bottom_iv;
      ImageView bottomIv = rootView.findViewById(id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.bottom_tv;
      TextView bottomTv = rootView.findViewById(id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      TextView countdownTv = rootView.findViewById(id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.join_tv;
      TextView joinTv = rootView.findViewById(id);
      if (joinTv == null) {
        break missingId;
      }

      id = R.id.screen_iv;
      SimpleDraweeView screenIv = rootView.findViewById(id);
      if (screenIv == null) {
        break missingId;
      }

      id = R.id.skip_ll;
      LinearLayout skipLl = rootView.findViewById(id);
      if (skipLl == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.video_player;
      EmptyControlVideo videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new ActStartUpBinding((ConstraintLayout) rootView, advTv, bottomIv, bottomTv,
          countdownTv, joinTv, screenIv, skipLl, skipTv, videoPlayer);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
