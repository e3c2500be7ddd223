package com.obralin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Payment order answered by recharge, deposit and riding card purchases. The WeChat fields fill
 * a PayReq; body is the Alipay order string.
 */
public class PayResultBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    /**
     * The JSON key is "package", which is a Java keyword.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String body;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getBody() {
        return body;
    }
}
