/*
 * Connects InviteFriendsActivity to its layout. It finds the title back view, the title and code
 * text views, and the five share buttons by id. It assigns the three text views to the activity's
 * fields and installs click listeners that call back() or handleClick(v). Each clicked view is
 * also held in a field so that unbind can remove its listener. The lookups run at once against the
 * given root, so the content view must already be set.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  private View viewTitleBack;

  private View viewShareWxRoom;

  private View viewShareWxFriend;

  private View viewShareQqRoom;

  private View viewShareQqFriend;

  private View viewShareSina;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // With no explicit root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // findRequiredViewAsType finds and casts in one step, for views that only fill a field and
    // take no click.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mInviteFriendCodeTv = Utils.findRequiredViewAsType(source, R.id.invite_friends_code_tv, "field 'mInviteFriendCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_wx_room, "method 'handleClick'");
    viewShareWxRoom = view;
    // Passing the clicked view on lets handleClick switch on its id, and all five share buttons
    // follow this pattern. DebouncingOnClickListener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_friend, "method 'handleClick'");
    viewShareWxFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_room, "method 'handleClick'");
    viewShareQqRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_friend, "method 'handleClick'");
    viewShareQqFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina, "method 'handleClick'");
    viewShareSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the activity's view fields to null. The share buttons have no fields, so for them only
    // the listeners are detached below.
    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mInviteFriendCodeTv = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewShareWxRoom.setOnClickListener(null);
    viewShareWxRoom = null;
    viewShareWxFriend.setOnClickListener(null);
    viewShareWxFriend = null;
    viewShareQqRoom.setOnClickListener(null);
    viewShareQqRoom = null;
    viewShareQqFriend.setOnClickListener(null);
    viewShareQqFriend = null;
    viewShareSina.setOnClickListener(null);
    viewShareSina = null;
  }
}
