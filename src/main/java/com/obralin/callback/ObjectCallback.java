/*
 * Base callback for single-object results. All five hooks are empty, so subclasses override only
 * the ones they need.
 */
package com.obralin.callback;

public abstract class ObjectCallback<T> {
    public void onSuccessful(T obj) {
    }

    public void onFailed(String error) {
    }

    public void onAuthority() {
    }

    public void onUserDisable(String errorCode) {
    }

    public void onFailedDispatch(String error, String info) {
    }
}
