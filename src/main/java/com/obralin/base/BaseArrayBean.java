/*
 * Carries a gateway reply whose data is a list. The class has no setters or constructor, so its
 * fields can only be filled by reflection, and the getters hand them back unchanged.
 */
package com.obralin.base;

import java.util.List;

/**
 * Response envelope whose data is a JSON array: {"code": "...", "msg": "...", "data": [...]}.
 */
public class BaseArrayBean<T> {

    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseArrayBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
