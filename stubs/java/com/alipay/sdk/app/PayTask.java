/*
 * Stand-in for the Alipay SDK's PayTask. Payment is not rebuilt: payV2 answers at once, as if the
 * user had left the Alipay screen without paying: resultStatus "6001" (cancelled by the user), an
 * empty result and a memo. It never answers "9000" (paid) unless a test sets answerPaidForTests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * Tests only: when true, payV2 answers resultStatus "9000" (paid). The app never sets it.
     */
    public static volatile boolean answerPaidForTests = false;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaidForTests) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "user cancelled");
        }
        result.put("result", "");
        return result;
    }

    /** The version of this stand-in, not of any Alipay SDK. */
    public String getVersion() {
        return "stand-in";
    }
}
