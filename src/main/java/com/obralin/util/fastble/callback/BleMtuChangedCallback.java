package com.obralin.util.fastble.callback;

import com.obralin.util.fastble.exception.BleException;

/**
 * Result of an MTU request, on the main thread.
 */
public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
