package com.obralin.util.fastble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.obralin.util.fastble.data.BleDevice;
import com.obralin.util.fastble.exception.BleException;

/**
 * Connection events, on the main thread. onConnectSuccess comes after the services are
 * discovered; onServicesDiscovered is passed on just before it.
 */
public abstract class BleGattCallback extends BluetoothGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
