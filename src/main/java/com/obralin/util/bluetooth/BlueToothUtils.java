/*
 * Drives a Bluetooth LE peripheral from an Android screen: it scans for devices with an 8-second
 * limit, binds BluetoothLeService to connect to a chosen address, and reacts to that service's
 * GATT broadcasts. The owner constructs it with a callback, then calls onResume to register both
 * receivers. Next comes startScanBlue, and then bindService with the picked address. Once services
 * are discovered, a handshake goes out after 500 ms, and later packets are routed by length in
 * parseRecDate. Commands are written through ScooterProtocol. The flags scanning, bound,
 * broadcastRegistered and stateReceiverRegistered guard repeated start, stop, bind and unregister
 * calls.
 */
package com.obralin.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.constants.IntentFilters;
import com.obralin.service.BluetoothLeService;
import com.obralin.util.StringUtils;
import com.obralin.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlueToothUtils {
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    private static final String TAG = "BlueToothUtils";
    private static BlueToothUtils instance;
    /**
     * True from startScanBlue until stopScanBlue or the 8-second timer ends the scan; several
     * paths check it before calling stopScanBlue.
     */
    private boolean scanning;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bleScanner;
    private Context context;
    /**
     * Several paths call this without a null check, so the callback should be set before scanning
     * or connecting.
     */
    private BlueToothCallback callback;
    /**
     * Devices already reported during the current scan; it is cleared at the start of each new
     * scan, so a device can be reported again next time.
     */
    private List<BluetoothDevice> deviceList;
    private BluetoothLeService bleService;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private ServiceConnection serviceConnection;
    private boolean bound;
    /**
     * Stored by bindService before binding, because onServiceConnected runs later and reads it to
     * start the connection.
     */
    private String deviceAddress;
    private boolean broadcastRegistered;
    private boolean ready;
    private ScooterProtocol scooterProtocol;
    /**
     * Handle for the 8-second scan timeout; stopScanBlue disposes it so a scan stopped early is
     * not ended a second time.
     */
    private Disposable scanTimer;
    /**
     * Receiver for the service's GATT broadcasts, matched by plain action strings. It is
     * registered only between bindBroadcast and unbindBroadcast, so broadcasts sent outside that
     * window are missed.
     */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("ACTION_GATT_CONNECTED".equals(action)) {
                Log.e(TAG, "*********************已连接");
                if (!bleService.initialize()) {
                    Log.e(TAG, "Unable to initialize Bluetooth");
                }

            } else if ("ACTION_GATT_DISCONNECTED".equals(action)) {
                Log.e(TAG, "*********************断开连接");
                if (bleService != null) {
                    bleService.close();
                }
                // On disconnect the owner is told twice, once as a connection-state change and
                // once as a device disconnect, and any running scan is stopped.
                callback.updateBlueToothConnect(false);
                callback.devicesDisconnect();
                if (scanning) {
                    stopScanBlue();
                }
            } else if ("ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                Log.e(TAG, "*********************发现服务");
                if (!bleService.initialize()) {
                    Log.e(TAG, "Unable to initialize Bluetooth");
                }
                // Notifications must be enabled before the handshake, so that the peripheral's
                // reply comes back as ACTION_DATA_AVAILABLE.
                bleService.enableTXNotification();

                /**
                 * 延迟500ms, 发送握手
                 */
                Observable.just(scanning)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean o) {

                                sendHandshake();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else if ("ACTION_DATA_AVAILABLE".equals(action)) {
                Log.e(TAG, "ACTION_DATA_AVAILABLE");
                // The payload arrives in the BYTE_DATA extra, is logged in hex and is dispatched
                // by length in parseRecDate.
                byte[] bytes = intent.getByteArrayExtra("BYTE_DATA");
                Log.e(TAG, HexUtil.bytesToHexString(bytes));
                parseRecDate(bytes);
            }
        }
    };

    private boolean initialized;
    private boolean stateReceiverRegistered;

    public BlueToothUtils(Context context, BlueToothCallback callback) {
        this.context = context;
        this.callback = callback;
        initBluetooth();
    }

    /**
     * 初始化 蓝牙
     */
    private void initBluetooth() {
        /**
         * 判断BLE硬件
         */
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtils.show(context, context.getResources().getString(R.string.ble_not_supported));
            Log.e(TAG, "蓝牙资源初始化失败,标记");
            initialized = false;
        } else {

            final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();

            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                if (callback != null) {
                    callback.requestBleIntent();
                }
            }
            deviceList = new ArrayList<>();
            leScanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] uuid) {
                    // Deduplicates with List.contains, so getDevicesList fires once per device per
                    // scan even though onLeScan repeats for each advertisement.
                    if (!deviceList.contains(device)) {
                        deviceList.add(device);
                        callback.getDevicesList(device);
                    }
                }
            };
            serviceConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName componentName, IBinder service) {
                    bleService = ((BluetoothLeService.LocalBinder) service).getService();
                    // If initialization fails, no connection is attempted even when an address is
                    // pending.
                    if (!bleService.initialize()) {
                        Log.e(TAG, "Unable to initialize Bluetooth");
                        return;
                    }
                    // Automatically connects to the device upon successful start-up initialization.
                    if (!StringUtils.isEmpty(deviceAddress)) {
                        Log.e(TAG,"bindService异步回调连接成功"+deviceAddress);
                        readyToPair();
                    }

                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    Log.e("tag", "mBluetoothLeService disconnect");
                    bleService.disconnect();
                }
            };
            scooterProtocol = new ScooterProtocol(context, new ScooterProtocol.ScooterListener() {
                @Override
                public void setShaiqiLock(int lockState) {

                }

                @Override
                public void setIbeacon(String ibeacon) {

                }
            });
            initialized = true;
        }
    }

    /**
     * 再次检查是否已经初始化蓝牙
     */
    public void recheckBlueToothInit() {
        if (!initialized) {
            initBluetooth();
        }
    }

    /**
     * @return 返回蓝牙开启状态
     */
    public boolean getBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    public void setCallback(BlueToothCallback callback) {
        this.callback = callback;
    }

    /**
     * 开启蓝牙扫描
     */
    public void startScanBlue() {
        // With no adapter or a disabled one, the owner is asked to enable Bluetooth and no scan
        // starts.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            if (callback != null) {
                callback.requestBleIntent();
            }
            return;
        }
        // A call made while already scanning is ignored, so the timer is never started twice.
        if (!scanning) {
            scanning = true;
            if (deviceList != null && deviceList.size() > 0) {
                deviceList.clear();
            }
            callback.updateScanningStatus(scanning);
            bluetoothAdapter.startLeScan(leScanCallback);
            /**
             * 滴答计时器, 定时8秒
             */
            Observable.just(scanning)
                    .delay(8, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile(new Predicate<Boolean>() {
                        @Override
                        public boolean test(Boolean aBoolean) throws Exception {
                            Log.e(TAG, "中断扫描  scanning状态： " + aBoolean);
                            if (aBoolean) {
                                if (callback != null) {
                                    callback.onScanInterrupt();
                                    stopScanBlue();
                                }
                                return true;
                            }
                            return false;
                        }
                    })
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeps the subscription so stopScanBlue can cancel the pending
                            // 8-second timeout.
                            scanTimer = d;
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                            if (aBoolean) {
                                scanning = false;
                                callback.updateScanningStatus(scanning);
                                bluetoothAdapter.stopLeScan(leScanCallback);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * 停止蓝牙扫描
     */
    public void stopScanBlue() {
        // The guard makes repeated calls do nothing, so pause, destroy, disconnect and reply
        // handling can all call this freely.
        if (scanning) {
            scanning = false;
            if (scanTimer != null) {
                scanTimer.dispose();
            }
            callback.updateScanningStatus(scanning);
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * 绑定蓝牙连接服务
     *
     * @param address 蓝牙地址
     */
    public void bindService(String address) {
        // If the service is already bound, it connects to the new address at once; otherwise the
        // connection waits for onServiceConnected.
        this.deviceAddress = address;
        if (bound) {
            Log.e(TAG, "绑定配对服务");
            readyToPair();
        } else {
            Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);
            // Records whether the bind request was accepted, so unbindService only unbinds after a
            // successful bind.
            bound = context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 绑定服务后配对
     */
    public void readyToPair() {
        // Does nothing beyond logging when the service is not yet bound.
        if (bleService != null) {
            bleService.connect(deviceAddress);
        }else{
            Log.e(TAG,"配对走了else");
        }

    }

    /**
     * 取消绑定服务
     */
    public void unbindService() {
        // Stops the service and then unbinds the connection if it was bound; bound is reset so a
        // later bindService binds again.
        if (bleService != null) {
            bleService.stopSelf();
        }
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * 绑定广播
     */
    public void bindBroadcast() {
        // The flag keeps the receiver from being registered twice, and unbindBroadcast from
        // unregistering a receiver that is not registered, which Android rejects with an
        // exception.
        if (!broadcastRegistered) {
            context.registerReceiver(gattReceiver, IntentFilters.getIntentFilter());
        }
        broadcastRegistered = true;
    }

    /**
     * 解绑广播
     */
    public void unbindBroadcast() {
        if (broadcastRegistered) {
            context.unregisterReceiver(gattReceiver);
        }
        broadcastRegistered = false;
    }

    /**
     * bluetooth状态改变广播 enable 或 disable
     */
    private void registerStateReceiver() {
        if (!stateReceiverRegistered) {
            context.registerReceiver(stateReceiver, IntentFilters.getBluetoothFilter());
        }
        stateReceiverRegistered = true;
    }

    private void unregisterStateReceiver() {
        if (stateReceiverRegistered) {
            context.unregisterReceiver(stateReceiver);
        }
        stateReceiverRegistered = false;
    }

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only STATE_ON acts, retrying setup through recheckBlueToothInit; the other states
            // are just logged.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.e("tag", "STATE_OFF 手机蓝牙关闭");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.e("tag", "STATE_TURNING_OFF 手机蓝牙正在关闭");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.e("tag", "STATE_ON 手机蓝牙开启");
                        recheckBlueToothInit();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.e("tag", "STATE_TURNING_ON 手机蓝牙正在开启");
                        break;
                }
            }
        }
    };

    /**
     * 握手
     */
    private void sendHandshake() {
        if (bleService != null) {
            // Writes the fixed two-byte handshake; it is dropped if the service is not bound.
            bleService.writeRXCharacteristic(new byte[]{0x01, 0x02});
        }
    }

    /**
     * 解析收到的数据
     */
    public void parseRecDate(byte[] data) {
        // Null input is ignored. Packets are routed by length: 16 bytes go to the cipher reply, 2
        // bytes are a connection result, and any other length, for example 5 bytes, goes to
        // parseScooterRespond.
        if (data != null) {
            /**
             * 收到16字节数据时, 加密后写回硬件
             */
            if (data.length == 16) {
                Log.i(TAG, "data available length 16");
                // The 16-byte packet is turned into cipher content by scooterProtocol's AES pair
                // and written straight back to the peripheral.
                byte[] bytes = scooterProtocol.getAesPair().getCipherContent(data);
                if (bleService != null) {
                    bleService.writeRXCharacteristic(bytes);
                }
            } else if (data.length == 2) {
                byte[] connectSucceed = {0x01, 0x03};//连接成功
                byte[] disconnectSucceed = {0x01, 0x04};//连接失败
                // Any 2-byte packet ends a running scan. Only an exact match with connectSucceed
                // reports a connection; every other 2-byte value, not only disconnectSucceed,
                // reports it as not connected.
                if (scanning) {
                    stopScanBlue();
                }
                if (Arrays.equals(connectSucceed, data)) {
                    callback.updateBlueToothConnect(true);
                } else {
                    callback.updateBlueToothConnect(false);
                }
            } else {
                //给出返回值
                scooterProtocol.parseScooterRespond(data);
            }
        }
    }

    /**
     * Pairs with onPause: the GATT and adapter-state receivers are registered here and removed
     * there, and onPause also stops any scan.
     */
    public void onResume() {
        bindBroadcast();
        registerStateReceiver();
    }

    public void onPause() {
        stopScanBlue();
        unbindBroadcast();
        unregisterStateReceiver();
    }

    /**
     * 当切换了一个车辆的时候
     */
    public void onChangeDevice() {
        // The scan is always stopped, but the service is disconnected only when
        // MyApplication.counter equals CODE_TWO and the service is bound.
        stopScanBlue();
        // 当有已连接的设备时, 断开它
        if (MyApplication.counter == CODE_TWO && bleService != null) {

            Log.e("tag", "切换车辆断开蓝牙");
            bleService.disconnect();
        }
    }

    /**
     * @param state   写入的状态
     * @param codeNum 命令编号 1, 2, 3, 4
     */
    public void write2RXCharacteristic(int state, int codeNum) {
        // Writes only when MyApplication.counter equals CODE_TWO and the service is bound;
        // otherwise the owner gets devicesDisconnect. Codes 1 to 4 select alarm, start, seat and
        // lock query, and state is used only for codes 1 and 2. Any other code writes nothing.
        if (MyApplication.counter == CODE_TWO && bleService != null) {
            if (codeNum == CODE_ONE) {

                bleService.writeRXCharacteristic(scooterProtocol.setAlarm(state));

            } else if (codeNum == CODE_TWO) {
                bleService.writeRXCharacteristic(scooterProtocol.setStart(state));

            } else if (codeNum == CODE_THREE) {

                bleService.writeRXCharacteristic(scooterProtocol.setSeat());

            } else if (codeNum == CODE_FOUR) {
                bleService.writeRXCharacteristic(scooterProtocol.getLockState());
            }

        } else if (MyApplication.counter != CODE_TWO && callback != null) {
            callback.devicesDisconnect();
        }


    }

    public void writeRemoteCmd(int state, int codeNum) {
        // Uses the same gate as write2RXCharacteristic, for the remote commands: code 5 queries
        // the state and code 6 sets it from state. Other codes write nothing.
        if (MyApplication.counter == CODE_TWO && bleService != null) {
                if (codeNum == CODE_FIVE) {
                    bleService.writeRXCharacteristic(scooterProtocol.getRemoteState());
                } else if (codeNum == CODE_SIX) {
                    bleService.writeRXCharacteristic(scooterProtocol.setRemoteState(state));
                }
            } else if (MyApplication.counter != CODE_TWO && callback != null) {
                callback.devicesDisconnect();
            }

    }

    public void onDestroy() {
        // Teardown order is: stop the scan, disconnect the GATT link, stop and unbind the service,
        // then unregister the GATT receiver.
        if (context != null) {
            stopScanBlue();
            if (bleService != null) {
                bleService.disconnect();
            }
            unbindService();
            unbindBroadcast();
        }
    }

    /**
     * Callbacks are delivered on the main thread when they come from broadcasts or the Rx timers.
     * getDevicesList runs from the LE scan callback, once per newly seen device.
     */
    public interface BlueToothCallback {
        void getDevicesList(BluetoothDevice device);

        void updateScanningStatus(boolean scanning);

        void updateBlueToothConnect(boolean connected);

        void devicesDisconnect();

        void requestBleIntent();

        void onScanInterrupt();
    }
}
