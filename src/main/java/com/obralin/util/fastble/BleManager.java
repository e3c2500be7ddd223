/*
 * Singleton that scans for BLE devices and keeps GATT links keyed by MAC, reporting through the
 * Ble* callbacks. init must come first, because it supplies the context and adapter. A scan fills
 * scanResults until the timeout or cancelScan ends it. connect creates a Connection, which is
 * itself the GATT callback: it posts each event to the main handler, runs service discovery and
 * only then marks itself connected. So notify, write, setMtu and stopNotify find a link through
 * getConnection only from onConnectSuccess on, and their callbacks are held per characteristic
 * UUID in the Connection's maps.
 */
package com.obralin.util.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obralin.util.fastble.callback.BleGattCallback;
import com.obralin.util.fastble.callback.BleMtuChangedCallback;
import com.obralin.util.fastble.callback.BleNotifyCallback;
import com.obralin.util.fastble.callback.BleScanCallback;
import com.obralin.util.fastble.callback.BleWriteCallback;
import com.obralin.util.fastble.data.BleDevice;
import com.obralin.util.fastble.exception.BleException;
import com.obralin.util.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * BLE scanning and GATT connections on android.bluetooth, one connection per MAC. Every callback
 * runs on the main thread; GATT events are posted there, and all state is kept there.
 */
public class BleManager {

    private static final String TAG = "BleManager";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Scan length in milliseconds; scan posts scanTimeout this long after starting.
     */
    private static final long SCAN_TIMEOUT = 10000;

    /**
     * Created on the first getInstance call; that method is synchronized so two threads cannot
     * create two instances.
     */
    private static BleManager instance;

    /**
     * Scan results, timeouts and GATT events all run through this main-looper handler, so the maps
     * and flags here are touched on one thread as long as callers also call from the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Open links by MAC as BleDevice.getMac returns it; a Connection removes itself from the map
     * when it closes.
     */
    private final Map<String, Connection> connections = new HashMap<>();
    /**
     * Devices reported in the current scan, kept to drop repeats and handed out by cancelScan;
     * cleared when a new scan starts.
     */
    private final List<BleDevice> scanResults = new ArrayList<>();
    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    private boolean logEnabled;
    private int reConnectCount;
    private BleScanRuleConfig scanRuleConfig;
    /**
     * Non-null exactly while a scan runs: scan refuses to start another, and cancelScan uses it to
     * tell whether there is anything to stop.
     */
    private ScanCallback scanCallback;
    private BleScanCallback bleScanCallback;

    /**
     * Posted with a delay to end a scan, and posted at once when the scan fails, so both paths
     * finish through cancelScan.
     */
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * Until this runs, bluetoothAdapter is null, so scan reports onScanStarted(false) and connect
     * by MAC fails; context is also what connectGatt receives.
     */
    public void init(Application app) {
        context = app;
        BluetoothManager bluetoothManager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    /** Kept only; a lost connection is not retried. */
    public BleManager setReConnectCount(int count) {
        reConnectCount = count;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    /**
     * Scans for SCAN_TIMEOUT ms or until cancelScan. With a rule MAC, only that device is reported.
     */
    public void scan(BleScanCallback callback) {
        // getBluetoothLeScanner returns null while Bluetooth is off, so the enabled check comes
        // first.
        BluetoothLeScanner scanner = isBlueEnable() ? bluetoothAdapter.getBluetoothLeScanner() : null;
        // A second scan while one is running is refused rather than replacing the first callback.
        if (scanner == null || scanCallback != null) {
            callback.onScanStarted(false);
            return;
        }
        // The rule MAC is read once here, so changing the rule mid-scan does not affect this scan;
        // a null MAC lets every device through.
        final String mac = scanRuleConfig == null ? null : scanRuleConfig.getDeviceMac();
        scanResults.clear();
        bleScanCallback = callback;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                final BluetoothDevice device = result.getDevice();
                // The rule MAC is matched without regard to letter case, and matching results are
                // posted so onDeviceFound runs on the main handler.
                if (mac == null || mac.equalsIgnoreCase(device.getAddress())) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDeviceFound(device);
                        }
                    });
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed: " + errorCode);
                // A failed scan ends the same way as a timeout, so the caller still gets
                // onScanFinished.
                handler.post(scanTimeout);
            }
        };
        // onScanStarted(true) is reported on the calling thread, before startScan.
        callback.onScanStarted(true);
        scanner.startScan(scanCallback);
        handler.postDelayed(scanTimeout, SCAN_TIMEOUT);
    }

    private void onDeviceFound(BluetoothDevice device) {
        // Results posted just before cancelScan can still arrive afterwards; with no current
        // callback they are ignored.
        if (bleScanCallback == null) {
            return;
        }
        // Linear check by MAC, so each device is reported once per scan however often it
        // advertises.
        for (BleDevice seen : scanResults) {
            if (seen.getMac().equals(device.getAddress())) {
                return;
            }
        }
        BleDevice bleDevice = new BleDevice(device);
        scanResults.add(bleDevice);
        bleScanCallback.onScanning(bleDevice);
    }

    /** Stops a running scan and reports onScanFinished with what it saw. */
    public void cancelScan() {
        // With no scan running nothing is reported, so two calls give a single onScanFinished.
        if (scanCallback == null) {
            return;
        }
        handler.removeCallbacks(scanTimeout);
        // If Bluetooth was turned off mid-scan there is no scanner to stop, but the callback is
        // still finished.
        if (isBlueEnable() && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        // The fields are cleared before calling back, so onScanFinished may start a new scan.
        BleScanCallback callback = bleScanCallback;
        scanCallback = null;
        bleScanCallback = null;
        // A copy is handed out so a later scan clearing scanResults leaves the caller's list
        // intact.
        callback.onScanFinished(new ArrayList<>(scanResults));
    }

    public void connect(String mac, BleGattCallback callback) {
        // A null adapter before init or a malformed MAC fails here, with a null device and before
        // any onStartConnect.
        if (bluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.onConnectFail(null, new BleException("not a Bluetooth address: " + mac));
            return;
        }
        connect(new BleDevice(bluetoothAdapter.getRemoteDevice(mac)), callback);
    }

    /**
     * Connects, discovers the services, then reports onConnectSuccess; a failure at either step is
     * onConnectFail, a later loss of the link onDisConnected.
     */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        // onStartConnect comes before any check, so it is reported even when connectGatt then
        // fails.
        callback.onStartConnect();
        Connection old = connections.get(bleDevice.getMac());
        if (old != null) {
            // The earlier link to this MAC closes silently: close marks it closed, so none of its
            // queued events reach its callback.
            old.close();
        }
        Connection connection = new Connection(bleDevice, callback);
        // Events are posted to the main handler, so when connect runs on the main thread, gatt is
        // stored before any event reads it.
        connection.gatt = bleDevice.getDevice().connectGatt(context, false, connection);
        if (connection.gatt == null) {
            callback.onConnectFail(bleDevice, new BleException("connectGatt failed"));
            return;
        }
        // Stored only once connectGatt has succeeded, but isConnected and getConnection ignore it
        // until services are discovered.
        connections.put(bleDevice.getMac(), connection);
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Connection connection = getConnection(bleDevice);
        if (connection == null) {
            callback.onSetMTUFailure(new BleException("device not connected"));
            return;
        }
        // One MTU request is tracked per link; a second request before the answer replaces the
        // first callback, which then gets no reply.
        connection.mtuCallback = callback;
        // A false return means nothing was sent and no onMtuChanged will follow, so the failure is
        // reported here.
        if (!connection.gatt.requestMtu(mtu)) {
            connection.mtuCallback = null;
            callback.onSetMTUFailure(new BleException("requestMtu failed"));
        }
    }

    /**
     * Enables notifications of the characteristic and writes "enable" to its descriptor: the one
     * with the characteristic's own UUID when useCharacteristicDescriptor, else the standard client
     * configuration descriptor 0x2902.
     */
    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                       boolean useCharacteristicDescriptor, BleNotifyCallback callback) {
        Connection connection = getConnection(bleDevice);
        BluetoothGattCharacteristic characteristic = connection == null ? null
                : connection.getCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            callback.onNotifyFailure(new BleException("characteristic not found"));
            return;
        }
        // Registered before enabling, because onDescriptorWrite and onChanged look callbacks up by
        // this UUID; a later notify on the same characteristic replaces it.
        connection.notifyCallbacks.put(characteristic.getUuid(), callback);
        if (!connection.gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new BleException("setCharacteristicNotification failed"));
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                useCharacteristicDescriptor ? characteristic.getUuid() : CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            callback.onNotifyFailure(new BleException("notify descriptor not found"));
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // Success comes later through onDescriptorWrite; only a write that could not be queued
        // fails here.
        if (!connection.gatt.writeDescriptor(descriptor)) {
            callback.onNotifyFailure(new BleException("writeDescriptor failed"));
        }
    }

    public void stopNotify(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        Connection connection = getConnection(bleDevice);
        BluetoothGattCharacteristic characteristic = connection == null ? null
                : connection.getCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic != null) {
            // Only local delivery is switched off; the device's descriptor is not rewritten, and
            // any further notifications for this UUID find no callback and are dropped.
            connection.notifyCallbacks.remove(characteristic.getUuid());
            connection.gatt.setCharacteristicNotification(characteristic, false);
        }
    }

    /** Writes data as one packet. */
    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data,
                      BleWriteCallback callback) {
        Connection connection = getConnection(bleDevice);
        BluetoothGattCharacteristic characteristic = connection == null ? null
                : connection.getCharacteristic(serviceUuid, characteristicUuid);
        if (characteristic == null || data == null) {
            callback.onWriteFailure(new BleException(characteristic == null ? "characteristic not found" : "no data"));
            return;
        }
        UUID uuid = characteristic.getUuid();
        // One pending write per characteristic: the slot frees when onCharacteristicWrite arrives,
        // so a caller must wait for success or failure before writing there again.
        if (connection.writeCallbacks.containsKey(uuid)) {
            callback.onWriteFailure(new BleException("write in progress"));
            return;
        }
        connection.writeCallbacks.put(uuid, callback);
        // Kept so onWriteSuccess can hand back the bytes that were sent.
        connection.writing.put(uuid, data);
        characteristic.setValue(data);
        // When the write is not queued, the slot is freed at once so another write can be tried.
        if (!connection.gatt.writeCharacteristic(characteristic)) {
            connection.writeCallbacks.remove(uuid);
            connection.writing.remove(uuid);
            callback.onWriteFailure(new BleException("writeCharacteristic failed"));
        }
    }

    /** Reported as onDisConnected(true, ...) when the link is down. */
    public void disconnect(BleDevice bleDevice) {
        // Looks in the map directly rather than through getConnection, so a link that is still
        // discovering services can be dropped too.
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        if (connection != null) {
            // If services were never discovered, connected is still false and the DISCONNECTED
            // event reports onConnectFail instead of onDisConnected.
            connection.activeDisconnect = true;
            connection.gatt.disconnect();
        }
    }

    public boolean isConnected(String mac) {
        Connection connection = connections.get(mac);
        // True only after service discovery succeeded, not merely once the link is up.
        return connection != null && connection.connected;
    }

    /** Ends the scan and closes every connection without reporting them. */
    public void destroy() {
        // cancelScan still calls onScanFinished if a scan is running.
        cancelScan();
        // Iterates over a copy because close removes each connection from the map.
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.close();
        }
        connections.clear();
    }

    private Connection getConnection(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        // A link that is up but still discovering services counts as absent, so setMtu fails with
        // "device not connected" and notify and write fail with "characteristic not found".
        return connection != null && connection.connected ? connection : null;
    }

    private void log(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }

    /** One GATT link; its events are handled on the main thread. */
    private class Connection extends BluetoothGattCallback {

        final BleDevice bleDevice;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<UUID, BleWriteCallback> writeCallbacks = new HashMap<>();
        /**
         * Bytes of the pending write per characteristic, kept in step with writeCallbacks.
         */
        final Map<UUID, byte[]> writing = new HashMap<>();
        BluetoothGatt gatt;
        BleMtuChangedCallback mtuCallback;
        /**
         * Set only on successful discovery; it tells a DISCONNECTED event apart as a lost link or
         * a failed attempt.
         */
        boolean connected;
        boolean activeDisconnect;
        /**
         * Once true, post drops every event still queued for this link, so nothing is reported
         * after close.
         */
        boolean closed;

        Connection(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        BluetoothGattCharacteristic getCharacteristic(String serviceUuid, String characteristicUuid) {
            // UUID.fromString throws IllegalArgumentException on malformed text, and that reaches
            // the caller of notify, write or stopNotify.
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        void close() {
            closed = true;
            connected = false;
            // Removes itself only if the map still points here, so closing a replaced link keeps
            // the newer one for the same MAC.
            if (connections.get(bleDevice.getMac()) == this) {
                connections.remove(bleDevice.getMac());
            }
            gatt.disconnect();
            // After close no further GATT events are delivered, which is why each caller of close
            // reports the outcome itself.
            gatt.close();
        }

        /**
         * The closed check runs when the posted task runs, not when it is posted, so events queued
         * before close are dropped as well.
         */
        private void post(Runnable event) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!closed) {
                        event.run();
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            post(new Runnable() {
                @Override
                public void run() {
                    log(bleDevice.getMac() + " state " + newState + ", status " + status);
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // connected is not set yet; onConnectSuccess waits for
                        // onServicesDiscovered.
                        if (!gatt.discoverServices()) {
                            // close comes before the callback so the MAC is already out of the map
                            // if the callback reconnects.
                            close();
                            callback.onConnectFail(bleDevice, new BleException("discoverServices failed"));
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // Read before close, because close resets connected.
                        boolean wasConnected = connected;
                        close();
                        if (wasConnected) {
                            // activeDisconnect is true only if disconnect was called on this link.
                            callback.onDisConnected(activeDisconnect, bleDevice, gatt, status);
                        } else {
                            // A drop before discovery finished, including an attempt that never
                            // connected, counts as a failed connect.
                            callback.onConnectFail(bleDevice, new BleException("connect failed, gatt status " + status));
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Forwarded for every status, before success or failure is reported.
                    callback.onServicesDiscovered(gatt, status);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // From here on getConnection returns this link, so the callback can notify
                        // or write at once.
                        connected = true;
                        callback.onConnectSuccess(bleDevice, gatt, status);
                    } else {
                        close();
                        callback.onConnectFail(bleDevice, new BleException("service discovery failed, gatt status " + status));
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Taken and cleared first so each answer is delivered once; an MTU change with
                    // no request pending is ignored.
                    BleMtuChangedCallback mtuChanged = mtuCallback;
                    mtuCallback = null;
                    if (mtuChanged == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        mtuChanged.onMtuChanged(mtu);
                    } else {
                        mtuChanged.onSetMTUFailure(new BleException("MTU not changed, gatt status " + status));
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            // The UUID is read before posting; it is the notified characteristic's UUID, the key
            // notify registered under.
            final UUID uuid = descriptor.getCharacteristic().getUuid();
            post(new Runnable() {
                @Override
                public void run() {
                    // Any descriptor write on a characteristic with a notify callback is taken as
                    // the result of notify.
                    BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                    if (notifyCallback == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        notifyCallback.onNotifySuccess();
                    } else {
                        notifyCallback.onNotifyFailure(new BleException("descriptor write failed, gatt status " + status));
                    }
                }
            });
        }

        /** Before Android 13. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onChanged(characteristic.getUuid(), characteristic.getValue());
        }

        /** From Android 13 on. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            onChanged(characteristic.getUuid(), value);
        }

        private void onChanged(final UUID uuid, byte[] value) {
            // Cloned before posting, because before Android 13 the characteristic's value can
            // change before the posted task runs.
            final byte[] data = value.clone();
            post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                    // Notifications for characteristics without a callback, such as after
                    // stopNotify, are dropped.
                    if (notifyCallback != null) {
                        notifyCallback.onCharacteristicChanged(data);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            final UUID uuid = characteristic.getUuid();
            post(new Runnable() {
                @Override
                public void run() {
                    // Both entries are removed whatever the status, which frees the characteristic
                    // for the next write.
                    BleWriteCallback writeCallback = writeCallbacks.remove(uuid);
                    byte[] data = writing.remove(uuid);
                    if (writeCallback == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        writeCallback.onWriteSuccess(1, 1, data);
                    } else {
                        writeCallback.onWriteFailure(new BleException("write failed, gatt status " + status));
                    }
                }
            });
        }
    }
}
