/*
 * Carries a payment outcome: a channel type, an int resultCode with named codes SUCCESS 1, FAILURE
 * 2 and CANCEL 3, and a message.
 */
package com.obralin.event;

/**
 * Description:支付状态返回结果
 */

public class PayResultEvent {
    public enum payType{WXPAY,ALIPAY}
    public payType type;
    public static int SUCCESS=1;
    public static int FAILURE=2;
    public static int CANCEL=3;

    public int resultCode;
    public String message;
}
