/*
 * Holds a single GATT connection to one device and turns its events into broadcasts for this app
 * only. A component binds, gets the instance through LocalBinder, calls initialize, then connect
 * with a MAC. gattCallback then announces connection, service discovery and disconnection, and
 * forwards notifications from the scooter's characteristic. After discovery, enableTXNotification
 * switches those notifications on, and writeRXCharacteristic sends bytes to a second
 * characteristic. connect, close and gattCallback all write MyApplication.counter, which is how
 * the link state is shared outside the service.
 */
package com.obralin.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.obralin.application.MyApplication;
import com.obralin.base.BleBaseActivity;

import java.util.UUID;

/**
 * One GATT connection to the scooter for BlueToothUtils. Its events go out as broadcasts with the
 * actions below; notified data comes with ACTION_DATA_AVAILABLE in the extra BYTE_DATA.
 * MyApplication.counter holds the link state: 0 disconnected, 1 connecting, 2 connected.
 */
public class BluetoothLeService extends Service {
    private static final String TAG = "BluetoothLeService";

    public static final String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "BYTE_DATA";

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    // the scooter's service and characteristics are BleBaseActivity's; this is the notify switch
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Every client that binds gets this same binder, and getService returns this one service
     * instance.
     */
    private final IBinder binder = new LocalBinder();
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The counter becomes connected before services are discovered, so a value of 2
                // does not yet mean the characteristics can be used.
                MyApplication.counter = STATE_CONNECTED;
                broadcastUpdate(ACTION_GATT_CONNECTED);
                // discoverServices is called inside the log message, so deleting this log line
                // would also stop service discovery; its boolean goes only to the log.
                Log.i(TAG, "Connected to GATT server, discovering services: " + gatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Reached both when a working link drops and when a connection attempt fails,
                // because the previous state is not checked.
                MyApplication.counter = STATE_DISCONNECTED;
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On failure nothing is broadcast, so a listener waiting for discovery hears nothing
            // more.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        // Called before Android 13; the value is read from the characteristic object.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastData(characteristic.getUuid(), characteristic.getValue());
        }

        // Called from Android 13 on, with the value passed in directly.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            broadcastData(characteristic.getUuid(), value);
        }
    };

    private void broadcastUpdate(String action) {
        // setPackage limits delivery to this app's own receivers.
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }

    private void broadcastData(UUID uuid, byte[] value) {
        // Notifications from any other characteristic are dropped here.
        if (BleBaseActivity.CHARACTERISTIC_UUID.equals(uuid)) {
            sendBroadcast(new Intent(ACTION_DATA_AVAILABLE).setPackage(getPackageName()).putExtra(EXTRA_DATA, value));
        }
    }

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes the GATT link, so the connection lasts only while a client stays bound.
        close();
        return super.onUnbind(intent);
    }

    /**
     * @return false when the device has no Bluetooth adapter
     */
    public boolean initialize() {
        // The manager is looked up once and kept, but the adapter is fetched again on every call.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Connects to the device with this MAC, dropping any earlier connection. The result comes as
     * ACTION_GATT_CONNECTED or ACTION_GATT_DISCONNECTED.
     */
    public boolean connect(String address) {
        // This fails without touching the current link when initialize has not succeeded or the
        // MAC is malformed; checkBluetoothAddress also rejects lowercase hex letters.
        if (bluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // close drops any earlier GATT and sets the counter to disconnected, which the lines below
        // then change to connecting.
        close();
        // With autoConnect false this is one direct attempt, and its outcome arrives on
        // gattCallback.
        bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
        MyApplication.counter = STATE_CONNECTING;
        return true;
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            // This only asks for the link to drop; the GATT object stays open until close, and the
            // DISCONNECTED callback does the broadcast and counter update.
            bluetoothGatt.disconnect();
        }
    }

    /** Releases the connection; no broadcast follows. */
    public void close() {
        // close may be called again and again; after the first call bluetoothGatt is null and only
        // the counter is reset.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        MyApplication.counter = STATE_DISCONNECTED;
    }

    /** Enables the scooter's notifications through the client configuration descriptor. */
    public void enableTXNotification() {
        // getService finds nothing when there is no link or before services are discovered, so
        // this then only logs and returns.
        BluetoothGattCharacteristic txChar = getCharacteristic(BleBaseActivity.CHARACTERISTIC_UUID);
        if (txChar == null) {
            Log.e(TAG, "Tx charateristic not found!");
            return;
        }
        // This only turns on local delivery; the device starts sending notifications after the
        // descriptor write below.
        bluetoothGatt.setCharacteristicNotification(txChar, true);
        BluetoothGattDescriptor descriptor = txChar.getDescriptor(CCCD);
        // If the characteristic has no such descriptor, delivery stays enabled locally but nothing
        // is written to the device.
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    public void writeRXCharacteristic(byte[] value) {
        // Writes go to a different characteristic from the one that notifies, and both must exist
        // under the same service.
        BluetoothGattCharacteristic rxChar = getCharacteristic(BleBaseActivity.ALT_CHARACTERISTIC_UUID);
        if (rxChar == null || value == null) {
            Log.e(TAG, "Rx charateristic not found or nothing to write!");
            return;
        }
        rxChar.setValue(value);
        // The boolean only tells whether the write was queued, and it reaches nothing but the log.
        Log.d(TAG, "write RX: " + bluetoothGatt.writeCharacteristic(rxChar));
    }

    private BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        // A missing link, a missing service and a missing characteristic all give null.
        BluetoothGattService service = bluetoothGatt == null ? null : bluetoothGatt.getService(BleBaseActivity.SERVICE_UUID);
        return service == null ? null : service.getCharacteristic(uuid);
    }
}
