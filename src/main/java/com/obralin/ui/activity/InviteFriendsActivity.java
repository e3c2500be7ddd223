/*
 * Lets the user share an invite link carrying their own invite code to one of five social
 * platforms. initData asks an InvitePresenter for the code. The presenter answers through the
 * InviteCodeView callbacks, which store and display the code and drive the loading dialog. A tap
 * on a share button maps its id to a platform and builds a web share through the share SDK; the
 * outcome arrives at shareListener or through onActivityResult. The activity registers with
 * EventBus in initView and unregisters in onDestroy, where it also releases the share SDK.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.event.PayResultEvent;
import com.obralin.presenter.InvitePresenter;
import com.obralin.ui.view.InviteCodeView;
import com.obralin.util.ClickUtils;
import com.obralin.util.ToastUtils;
import com.obralin.util.ZapLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteFriendsActivity extends BaseActivity implements InviteCodeView {

    /**
     * Log tag used when onActivityResult reports a result.
     */
    private static final String TAG4 = "==InviteFriendsAct==";

    @BindView(R.id.title_back_iv)     TextView mTitleBackIv;
    @BindView(R.id.title_tv)          TextView mTitleTv;
    @BindView(R.id.invite_friends_code_tv)     TextView mInviteFriendCodeTv; //邀请码

    /**
     * Used only by requestSharePermissions, so the permission result can be told apart.
     */
    private static final int REQUEST_CODE_PERMISSION = 1123;
    /**
     * onActivityResult matches this code to handle a share result itself instead of forwarding it.
     */
    private static final int REQUEST_CODE_SHARE      = 2003;

    private InvitePresenter invitePresenter;

    private String mInviteCode; // set once the presenter returns the code

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invite_friends);
        // Stores the ButterKnife Unbinder in an inherited field.
        unbinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without this registration, onEvent is never
        // called.
        EventBus.getDefault().register(this);
        initTitle();
    }

    @Override
    protected void initData() {
        invitePresenter = new InvitePresenter(this);
        // The outcome comes back through getInviteCodeSuccess or getInviteCodeFailed.
        invitePresenter.getInviteCode();
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.inviteFriends);
    }


    @OnClick({ R.id.share_wx_room, R.id.share_wx_friend, R.id.share_qq_room, R.id.share_qq_friend, R.id.share_sina })
    public void handleClick(View v) {
        // ClickUtils.isFastClick guards the whole switch, so a tap judged too close to the
        // previous one is ignored. This is in addition to the per-view debounce installed by the
        // binding.
        if (!ClickUtils.isFastClick()){    //不能连续点击效果
        // Each button id maps to exactly one SHARE_MEDIA value; any other id does nothing.
        switch (v.getId()) {
                case R.id.share_wx_room:
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.share_wx_friend:
                    shareTo(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.share_qq_friend:
                    shareTo(SHARE_MEDIA.QQ);
                    break;
                case R.id.share_qq_room:
                    shareTo(SHARE_MEDIA.QZONE);
                    break;
                case R.id.share_sina:
                    shareTo(SHARE_MEDIA.SINA);
                    break;
                default:
                    break;
            }
        }

    }

    private void requestSharePermissions() {
        // Runtime permission requests exist only from Android 6.0 (API 23), so below that nothing
        // is requested. The answer is delivered to onRequestPermissionsResult with
        // REQUEST_CODE_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //请求6.0的SD卡读写权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS},
                    REQUEST_CODE_PERMISSION);
        }
    }

    private void shareTo(SHARE_MEDIA platform) {
        // The code comes from the presenter result; until it has loaded, a tap requests it again
        // and shares nothing. For example, "AB12" gives ...?inviteCode=AB12. The code is trimmed
        // and URL-encoded.
        if (mInviteCode == null || mInviteCode.trim().isEmpty()) {
            invitePresenter.getInviteCode();
            return;
        }
        String webpageUrl = "http://wx.carshare.example/leadPage.html?inviteCode="+Uri.encode(mInviteCode.trim());

        // The link is shared as a web card with a fixed title, thumbnail and description.
        UMWeb web = new UMWeb(webpageUrl);
        web.setTitle("邀您体验“马上租车”");//标题
        web.setThumb(new UMImage(this, "https://static.carshare.example/images/app_montage.png?format=750w"));
        web.setDescription("马上租车，马上有车，快点来租");

        // shareListener receives the start of this share and its success, error or cancel.
        new ShareAction(this).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // onStart opens the loading dialog. Each of the three outcome callbacks shows a toast
            // and closes the dialog through hideProgress.
            showLoadingDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show(InviteFriendsActivity.this, R.string.shareSuccess);
            hideProgress();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(InviteFriendsActivity.this, R.string.shareFailed);
            hideProgress();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(InviteFriendsActivity.this, R.string.shareCanceled);
            hideProgress();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZapLog.e(TAG4, "==分享结果回调==" + requestCode + "====" + resultCode);
        // The dialog is closed for every returned request, whichever branch follows.
        hideProgress();
        if (null != data && null != data.getExtras()) {

        }

        // Only REQUEST_CODE_SHARE is interpreted here, with a toast chosen by result code. Every
        // other request code is forwarded to UMShareAPI.
        if (requestCode == REQUEST_CODE_SHARE) {
            if (resultCode == RESULT_OK) {
                ToastUtils.show(this, R.string.shareSuccess);
            } else if (resultCode == RESULT_CANCELED) {
                ToastUtils.show(this, R.string.shareCanceled);
            } else {
                ToastUtils.show(this, R.string.shareFailed);
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onRequestPermissionsResult(int rC, @NonNull String[] per, @NonNull int[] gR) {
        // The permission result is passed only to the superclass; nothing in this class reacts to
        // it.
        super.onRequestPermissionsResult(rC, per, gR);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity and then unregisters from EventBus, matching
        // the registration in initView.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PayResultEvent resultEvent) {
        // Closes any loading dialog first. It then shows a success toast only for
        // PayResultEvent.SUCCESS and a failure toast for any other code; a null event only closes
        // the dialog.
        dismissLoadingDialog();
        Log.e("tag", "share 分享回调onEvent");
        if (resultEvent != null) {
            if (resultEvent.resultCode == PayResultEvent.SUCCESS) {
                Log.e("tag", "微信支付成功!");
                ToastUtils.show(this, "分享成功");
            } else {
                ToastUtils.show(this, "分享失败");
            }
        }
    }

    @Override
    public void getInviteCodeSuccess(String inviteCode) {
        // Saving the code here is what lets shareTo go ahead; until then, shareTo only asks for
        // the code again.
        mInviteCode = inviteCode;
        mInviteFriendCodeTv.setText(inviteCode);
    }

    @Override
    public void getInviteCodeFailed(String err) {
        ToastUtils.show(this, err);
    }

    @Override
    public void showProgress() {
        // Presenter progress and share callbacks both map onto the base activity's loading dialog.
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }
}
