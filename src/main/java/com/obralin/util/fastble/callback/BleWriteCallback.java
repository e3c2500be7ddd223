package com.obralin.util.fastble.callback;

import com.obralin.util.fastble.exception.BleException;

/**
 * Result of a write, on the main thread. The data goes out as one packet, so current and total
 * are both 1.
 */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
