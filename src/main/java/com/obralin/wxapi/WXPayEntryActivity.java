/*
 * Receives WeChat's answer to a payment request: onCreate builds the API object and passes it the
 * starting intent, onNewIntent does the same for a later intent, and the SDK calls onResp with the
 * result. A pay response becomes a PayResultEvent posted on the default EventBus.
 */
package com.obralin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obralin.event.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the result of a payment the app asked for; the result goes to the
 * paying screen as a PayResultEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent now being handled, since this screen can be
        // reused rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResultEvent event = new PayResultEvent();
            event.type = PayResultEvent.payType.WXPAY;
            // ERR_OK maps to SUCCESS and ERR_USER_CANCEL maps to CANCEL. Every other code, such as
            // a failed payment, maps to FAILURE.
            event.resultCode = resp.errCode == BaseResp.ErrCode.ERR_OK ? PayResultEvent.SUCCESS
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? PayResultEvent.CANCEL : PayResultEvent.FAILURE;
            event.message = resp.errStr;
            EventBus.getDefault().post(event);
        }
        // Runs for responses of any type, so the screen closes even when nothing was posted.
        finish();
    }
}
