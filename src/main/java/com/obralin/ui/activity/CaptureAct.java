/*
 * Scan screen that checks a decoded code and hands manual vehicle-number entry off to
 * EnterVehicleNumAct. A result that is null or shorter than 7 characters brings up a not-found
 * dialog, whose confirm button schedules onResume three seconds later. A number entered by hand
 * comes back through onActivityResult and is passed on to this activity's caller.
 */
package com.obralin.ui.activity;

import android.content.Intent;
import android.os.Handler;

import com.google.zxing.client.android.CaptureActivity;
import com.obralin.R;
import com.obralin.callback.ConfirmListener;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.dialog.TipIosDialog;

public class CaptureAct extends CaptureActivity {
    private CaptureAct captureAct = this;
    DealerModelImpl scanHelper = new DealerModelImpl();
    Handler handler = new Handler();

    @Override
    public void decodeResult(String ticket) {
        //扫描结果无效时提示车辆不存在
        if (ticket == null || ticket.length() < 7) {
            showErrDialog();
        }
    }

    public void showErrDialog() {
        TipIosDialog dialog = new TipIosDialog().setMsg(R.string.vehicle_not_exit).setOnConfirmedListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                CaptureAct.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CaptureAct.this.onResume();
                    }
                }, 3000);
            }
        });
        // Shows the dialog only if this instance is not already attached.
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "capture");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2000 matches the request code used in startEnterNumAct; only result 2001 is forwarded,
        // as RESULT_OK (-1) with the same data, and any other result leaves the scanner open.
        if (requestCode == 2000 && 2001 == resultCode) {
            setResult(-1, data);
            finish();
        }
    }

    @Override
    public void startEnterNumAct() {
        startActivityForResult(new Intent(this.captureAct, EnterVehicleNumAct.class), 2000);
    }
}
