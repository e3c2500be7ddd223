package com.obralin.util.fastble.callback;

import com.obralin.util.fastble.exception.BleException;

/**
 * Result of enabling notifications, and every notified value, on the main thread.
 */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
