/*
 * Callback interface with one no-argument method, onCancel, for callers to implement.
 */
package com.obralin.callback;

public interface CancelListener {
    void onCancel();
}
