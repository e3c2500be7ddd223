package com.obralin.base;

/**
 * Response envelope of the gateway: {"code": "...", "msg": "...", "data": ...}. code is a String;
 * DealerModelImpl treats "200" as success and ResultSubscriber sends "4000"/"4005" to login.
 * data is whatever the call answers: a bean, or a plain String for calls that answer one value.
 */
public class BaseObjectBean<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseObjectBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
