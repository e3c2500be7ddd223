/*
 * Callback interface with one no-argument method, onConfirm, for callers to implement.
 */
package com.obralin.callback;

public interface ConfirmListener {
    void onConfirm();
}
