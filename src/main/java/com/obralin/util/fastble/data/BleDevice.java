/*
 * Wraps a BluetoothDevice for the BLE callbacks; getMac and getName read the address and name from
 * it on each call rather than storing them.
 */
package com.obralin.util.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * A scanned or remembered BLE device.
 */
public class BleDevice {

    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMac() {
        return device.getAddress();
    }

    public String getName() {
        return device.getName();
    }
}
