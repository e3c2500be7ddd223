/*
 * Extends the library's manual-entry screen so that, after the superclass has handled a submitted
 * vehicle number, a tip dialog appears when that number is null or shorter than seven characters.
 */
package com.obralin.ui.activity;

import com.google.zxing.client.android.ManuallyEnterActivity;
import com.obralin.R;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.dialog.TipIosDialog;

public class EnterVehicleNumAct extends ManuallyEnterActivity {

    private EnterVehicleNumAct selfRef = this;
    DealerModelImpl numHelper = new DealerModelImpl();

    @Override
    public void decodeVehicleNum(String code) {
        super.decodeVehicleNum(code);
        // For example, "AB123" has length 5 and shows the dialog, while a seven-character code
        // does not.
        if (null == code || code.length() < 7) {
            showErrDialog();
        }
    }

    public void showErrDialog() {
        TipIosDialog dialog = new TipIosDialog()
                .setMsg(R.string.vehicle_not_exit);
        if (!dialog.isAdded())
            dialog.show(getSupportFragmentManager(), "capture");
    }
}
