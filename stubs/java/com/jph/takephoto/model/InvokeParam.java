/*
 * Stand-in for TakePhoto's InvokeParam: a TakePhoto call held back by the permission check (its
 * method), so the host can see which call waits.
 */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Method method;

    public InvokeParam(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
