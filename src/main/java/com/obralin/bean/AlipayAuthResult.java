package com.obralin.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result map of an Alipay authorisation: resultStatus as given, and result_code read from the
 * "key=value&..." result string.
 */
public class AlipayAuthResult {

    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets strip the quotes the SDK may put around each value
     */
    public AlipayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() >= 2) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
