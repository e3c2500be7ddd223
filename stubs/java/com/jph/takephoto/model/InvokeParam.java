/*
 * Stand-in for TakePhoto's InvokeParam: a TakePhoto call held back by the permission check (the
 * proxy it was made on, the method and its arguments), so the host can see which call waits.
 */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Method getMethod() {
        return method;
    }
}
