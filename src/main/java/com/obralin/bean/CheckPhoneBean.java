package com.obralin.bean;

/**
 * Answer of the phone check. sign is passed on to the phone change request.
 */
public class CheckPhoneBean {

    private String sign;

    public String getSign() {
        return sign;
    }
}
