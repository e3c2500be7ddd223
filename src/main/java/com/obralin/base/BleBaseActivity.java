/*
 * Drives a Bluetooth LE link to one scooter whose MAC is given through setDeviceMac. initBle
 * prepares the shared BleManager and a ScooterProtocol whose lock and iBeacon callbacks are
 * forwarded to bleOperationListener. startBleConnect scans for that MAC and connects, while
 * connectSavedDevice connects by MAC without scanning. After a connection, chained main-thread
 * timers enable notifications and write the pairing bytes 01 02; connectSavedDevice first requests
 * a larger MTU. Every notification goes to parseRecDate, which answers 16-byte ciphertext, reports
 * success on 01 03 and hands other frames to the protocol helper, so initBle must run before any
 * frame arrives or any command is sent.
 */
package com.obralin.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.obralin.R;
import com.obralin.util.ToastUtils;
import com.obralin.util.bluetooth.HexUtil;
import com.obralin.util.bluetooth.ScooterProtocol;
import com.obralin.util.fastble.BleManager;
import com.obralin.util.fastble.scan.BleScanRuleConfig;
import com.obralin.util.fastble.callback.BleGattCallback;
import com.obralin.util.fastble.callback.BleMtuChangedCallback;
import com.obralin.util.fastble.callback.BleNotifyCallback;
import com.obralin.util.fastble.callback.BleScanCallback;
import com.obralin.util.fastble.callback.BleWriteCallback;
import com.obralin.util.fastble.data.BleDevice;
import com.obralin.util.fastble.exception.BleException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BleBaseActivity extends BaseActivity {

    //通知特征UUID(用於接收消息的UUID)
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("00002b06-0000-1000-8000-00805f9b34fb");
    //寫特徵UUID(用於發送消息的UUID)
    public static final UUID ALT_CHARACTERISTIC_UUID = UUID.fromString("00002b06-0000-1000-8000-00805f9b34fb");
    //註冊通知/寫特徵的服務UUID
    public static final UUID SERVICE_UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult matches it to decide
     * whether to call connectSavedDevice.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Set by a scan hit or by a connect callback; sendAlarm, sendShaiqiLock and the ciphertext
     * reply write to it, so it stays null until one of those has happened.
     */
    protected BleDevice bleDevice;
    protected String deviceMac;//設備mac
    /**
     * Created only in initBle; parseRecDate and the send methods dereference it, so it must not be
     * used before initBle.
     */
    protected ScooterProtocol protocolHelper;
    /**
     * Every call to it is null-checked, so events raised while no listener is set are dropped.
     */
    public BleOperationListener bleOperationListener;
    /**
     * Starts true, so connect failures and a scan that misses the MAC stay silent until a subclass
     * calls setSuppressConnectFail(false); a failed pairing write is reported regardless of this
     * flag.
     */
    private boolean suppressConnectFail = true;

    @Override
    protected void readBundle(Bundle savedInstanceState) {
        super.readBundle(savedInstanceState);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 初始化蓝牙及小车协议解析
     */
    protected void initBle() {


        // init must come before isBlueEnable and every other manager call below. If Bluetooth is
        // off, the listener is only asked to show a dialog and setup continues anyway.
        BleManager.getInstance().init(getApplication());

        if (!BleManager.getInstance().isBlueEnable()) {
            if (bleOperationListener!=null){
                bleOperationListener.showOpenBluetoothDialog();
            }
        }

        // Turns logging on and allows one automatic reconnect attempt for connections made through
        // the manager.
        BleManager.getInstance().enableLog(true).setReConnectCount(1);

        // The helper parses scooter frames; its two callbacks are passed straight to the listener
        // when one is set.
        protocolHelper = new ScooterProtocol(this, new ScooterProtocol.ScooterListener() {

            @Override
            public void setShaiqiLock(int lockInt) {
               if(bleOperationListener!=null){
                   bleOperationListener.setShaiqiLock(lockInt);
               }
            }

            @Override
            public void setIbeacon(String ibeacon) {
                if(bleOperationListener!=null){
                    bleOperationListener.setIbeacon(ibeacon);
                }
            }
        });
    }

    protected void setScanRule() {
        // With a null or empty MAC no rule is installed, so the manager keeps whatever scan rule
        // it already had.
        if (deviceMac == null || deviceMac.isEmpty()) {
            return;
        }
        BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder()
                .setDeviceMac(deviceMac)                  // 只扫描指定mac的设备
                .build();
        BleManager.getInstance().initScanRule(scanRule);
    }

    /**
     * Installs the scan rule for deviceMac, then scans and connects.
     */
    protected void startBleConnect() {
        // The rule is installed first so the scan that follows is limited to deviceMac; with no
        // MAC set the scan still runs but onScanning never matches.
        setScanRule();
        scanAndConnect();
    }

    /**
     * 扫描蓝牙，找到指定mac的设备后连接
     */
    protected void scanAndConnect() {
        BleManager.getInstance().scan(new BleScanCallback() {

            @Override
            public void onScanStarted(boolean success) {
                Log.e("tag", "开始搜索蓝牙");
            }

            @Override
            public void onScanning(BleDevice result) {

                Log.e("tag", "搜索到的蓝牙：" + result.getMac() + "\n" + result.getName());
                // The first result whose MAC equals deviceMac stops the scan and is connected at
                // once. TextUtils.equals is case-sensitive, so the stored MAC must match the
                // scanned form exactly.
                if (result != null) {
                    if (deviceMac != null && TextUtils.equals(deviceMac, result.getMac())) {
                        BleManager.getInstance().cancelScan();
                        bleDevice = result;
                        connectDevice(result);
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Failure is reported only when no result in the final list matched deviceMac and
                // suppression is off.
                boolean isFind = false;
                for (BleDevice result : scanResultList) {
                    if (TextUtils.equals(result.getMac(), deviceMac)) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind&&!suppressConnectFail) {
                    if (bleOperationListener!=null){
                        bleOperationListener.onConnectFail();
                    }
                }
            }
        });

    }


    /**
     * 连接指定的设备
     */
    protected void connectDevice(BleDevice bleDevice) {
        // Connecting needs Bluetooth on; otherwise the enable prompt is shown, and a positive
        // answer continues in onActivityResult with connectSavedDevice rather than with this
        // device.
        if (BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
                @Override
                public void onStartConnect() {
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    Log.e("tag", "onConnectFail:" + exception.toString());
                    // Failures reach the listener only when suppression is off.
                    if (!suppressConnectFail) {
                        if (bleOperationListener!=null){
                            bleOperationListener.onConnectFail();
                        }
                    }
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    Log.e("tag", "onConnectSuccess");
                    //连接成功

                    BleBaseActivity.this.bleDevice = bleDevice;

                    // Each timer emits once and then completes. Its onNext enables notifications
                    // about 100 ms after connecting, and its onComplete starts a 200 ms timer that
                    // writes the pairing bytes about 300 ms after connecting, so the reply arrives
                    // on an already registered characteristic.
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Long aLong) {
//                    注册数据通知监听

                                    Log.e("tag", "先注册通知");
                                    enableNotify(bleDevice);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                    Observable.timer(200, TimeUnit.MILLISECONDS)
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<Long>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onNext(Long aLong) {

                                                    //发送数据 配对
                                                    Log.e("tag", "配对");
                                                    // A failed write of these bytes is reported as a
                                                    // connect failure in writeData; a successful pairing
                                                    // shows up as the 01 03 notification handled in
                                                    // parseRecDate.
                                                    writeData(bleDevice, new byte[]{0x01, 0x02});
                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });

                                }
                            });


                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    super.onServicesDiscovered(gatt, status);

                }

            });

        } else {
            // The result of this prompt arrives in onActivityResult under REQUEST_ENABLE_BT.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_ENABLE_BT);

        }

    }


    /**
     * 按mac連接設備
     */
    protected void connectSavedDevice() {
        if (BleManager.getInstance().isBlueEnable()) {
            // Connects by MAC directly, with no scan rule involved; this is also the path taken
            // after the user agrees to enable Bluetooth.
            BleManager.getInstance().connect(deviceMac, new BleGattCallback() {
                @Override
                public void onStartConnect() {
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    Log.e("tag", "onConnectFail:" + exception.toString());
                    if (!suppressConnectFail) {
                        if (bleOperationListener!=null){
                            bleOperationListener.onConnectFail();
                        }
                    }
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    Log.e("tag", "onConnectSuccess");
                    //連接成功
                    BleBaseActivity.this.bleDevice = bleDevice;

                    //設置ＭＴＵ
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Long aLong) {
                                    // First of three chained steps, about 100 ms after connecting.
                                    // Timing alone orders them: the next step does not wait for
                                    // onMtuChanged.
                                    setMtu2(bleDevice);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                    // Started from the first timer's onComplete, so notifications
                                    // are requested about 300 ms after connecting, after the MTU
                                    // request has been issued.
                                    Observable.timer(200, TimeUnit.MILLISECONDS)
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<Long>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onNext(Long aLong) {

                                    Log.e("tag", "先注册通知");
                                    enableNotify(bleDevice);
                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onComplete() {

                                                    // Third step, about 500 ms after connecting: the
                                                    // pairing bytes are written only after notify was
                                                    // requested, so the 01 03 reply can reach
                                                    // parseRecDate.
                                                    Observable.timer(200, TimeUnit.MILLISECONDS)
                                                            .subscribeOn(AndroidSchedulers.mainThread())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Observer<Long>() {
                                                                @Override
                                                                public void onSubscribe(Disposable d) {

                                                                }

                                                                @Override
                                                                public void onNext(Long aLong) {

                                    //发送数据
                                    Log.e("tag", "配对");
                                    writeData(bleDevice, new byte[]{0x01, 0x02});

                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {

                                                                }

                                                                @Override
                                                                public void onComplete() {

                                                                }
                                                            });
                                                }
                                            });

                                }
                            });


                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    super.onServicesDiscovered(gatt, status);

                }

            });

        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_ENABLE_BT);

        }

    }

    /**
     * 設置mtu
     */
    protected void setMtu2(BleDevice bleDevice) {
        // Asks for a 512-byte MTU. The outcome is only logged and the granted value is not stored,
        // so nothing else in this class depends on it.
        BleManager.getInstance().setMtu(bleDevice, 512, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                Log.e("ble", "拓展mtu失败，" + exception.toString());
            }

            @Override
            public void onMtuChanged(int mtu) {
                Log.e("ble", "拓展mtuc成功: " + mtu);
            }
        });
    }


    /**
     * 註冊數據通知
     */
    protected void enableNotify(BleDevice bleDevice) {

        // Subscribes on SERVICE_UUID and CHARACTERISTIC_UUID. Each changed value is logged as hex
        // and passed to parseRecDate, which may write a reply back on the same connection.
        BleManager.getInstance().notify(
                bleDevice,
                SERVICE_UUID.toString(),
                CHARACTERISTIC_UUID.toString(),
                true,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        //成功
                    }

                    // Failure is ignored; without notifications the 01 03 reply never reaches
                    // parseRecDate, so onConnectSuccess is never called and no failure is reported
                    // either.
                    @Override
                    public void onNotifyFailure(BleException exception) {
                        //失敗

                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        //回復數據

                        Log.e("TAG", "收到通知数据: " + HexUtil.bytesToHexString(data));
                        parseRecDate(data);

                    }
                });


    }


    /**
     * 取消数据通知监听
     */
    protected void disableNotify(BleDevice bleDevice) {
        // Stops notifications on the same service and characteristic that enableNotify subscribed
        // to.
        BleManager.getInstance().stopNotify(
                bleDevice,
                SERVICE_UUID.toString(),
                CHARACTERISTIC_UUID.toString());
    }


    /**
     * 发送数据
     */
    protected void writeData(BleDevice bleDevice, final byte[] data) {
        // Writes go through SERVICE_UUID and ALT_CHARACTERISTIC_UUID; the success callback only
        // logs the bytes just written.
        BleManager.getInstance().write(
                bleDevice,
                SERVICE_UUID.toString(),
                ALT_CHARACTERISTIC_UUID.toString(),
                data,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        //成功

                        Log.e("tag", "发出的指令"+"onWriteSuccess " +HexUtil.bytesToHexString(justWrite));

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                        //失败
                        Log.e("tag", "onWriteFailure "+exception.getDescription());

                        // Only a failed pairing write, exactly 01 02, becomes onConnectFail, and
                        // this ignores suppressConnectFail; failed alarm, lock or ciphertext
                        // replies are only logged.
                        if (Arrays.equals(new byte[]{0x01, 0x02}, data)) {

                            if (bleOperationListener != null) {
                                bleOperationListener.onConnectFail();
                            }
                        }
                    }
                });

    }


    /**
     * 解析收到的通知数据：16字节为密文，2字节为配对应答，其余交给协议解析
     */
    public void parseRecDate(byte[] received) {

        // A null frame is ignored; otherwise the length picks the handler. For example, a 16-byte
        // frame is converted by protocolHelper.getAesPair().getCipherContent and the result
        // written back at once, a 2-byte frame counts only if it is 01 03, and a 5-byte frame goes
        // to parseScooterRespond.
        if (received != null) {
            if (received.length == 16) {
                //收到的是密文
                byte[] data = protocolHelper.getAesPair().getCipherContent(received);
                // The converted answer is sent only while bleDevice is set; otherwise it is
                // dropped.
                if (bleDevice != null) {
                    writeData(bleDevice, data);
                }

            } else if (received.length == 2) {
                byte[] ff = new byte[]{0x01, 0x04};

                // The only 2-byte value that reports success; any other 2-byte frame is dropped
                // without notice.
                if (Arrays.equals(new byte[]{0x01, 0x03}, received)) {
                    if (bleOperationListener != null) {
                        bleOperationListener.onConnectSuccess();
                    }
                }


            } else {
                // Every length other than 2 or 16, including 0, is handed to the protocol helper.
                protocolHelper.parseScooterRespond(received);
            }

        }
    }

    /**
     * 设置设备的Mac
     */
    protected void setDeviceMac(String deviceMac2) {
        // Takes effect on the next setScanRule, scan match or connectSavedDevice; an existing
        // connection is left as it is.
        this.deviceMac = deviceMac2;
    }

    /**
     * 断开连接
     */
    protected void disconnectDevice(BleDevice bleDevice) {
        BleManager.getInstance().disconnect(bleDevice);
    }

    /**
     * 指定的设备是否已连接
     */
    protected boolean isDeviceConnected(String mac) {
        // A null MAC counts as not connected, so onDestroy skips the disconnect when no MAC was
        // ever set.
        if (mac == null) {
            return false;
        }
        return BleManager.getInstance().isConnected(mac);
    }

    /**
     * 是否抑制连接失败问题
     */
    protected void setSuppressConnectFail(boolean suppressConnectFail) {
        this.suppressConnectFail = suppressConnectFail;
    }

    protected boolean getSuppressConnectFail() {
        return suppressConnectFail;
    }


    /**
     * 检查蓝牙是否开启
     */
    protected boolean isBluetoothEnabled() {
        return BleManager.getInstance().isBlueEnable();
    }

    /**
     * 向小车发送报警指令
     *
     * @param alarmParam 报警的指令参数
     */
    protected void sendAlarm(int alarmParam) {
        // Builds the alarm frame with protocolHelper and writes it to bleDevice, so it needs
        // initBle and a found or connected device.
        writeData(bleDevice, protocolHelper.setAlarm(alarmParam));
    }

    /**
     * 向小车发送锁指令
     *
     * @param trunkParam 锁的指令参数
     */
    protected void sendShaiqiLock(int trunkParam) {
        Log.e("tag","发送的数据:"+ HexUtil.bytesToHexString(protocolHelper.setShaiqiLock(trunkParam)));
        // The lock frame is written the same way as the alarm; the resulting lock state comes back
        // through the protocol helper's setShaiqiLock callback.
        writeData(bleDevice, protocolHelper.setShaiqiLock(trunkParam));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects only when the saved MAC is connected, then destroys the singleton manager; a
        // later activity must call initBle again before using it.
        if (isDeviceConnected(deviceMac)) {
            disconnectDevice(bleDevice);
        }
        BleManager.getInstance().destroy();

    }

    /**
     * Callbacks to the host screen. This class calls onConnectFail, onConnectSuccess,
     * showOpenBluetoothDialog, setShaiqiLock and setIbeacon; it never calls onStartConnect or
     * onDisConnected.
     */
    public interface BleOperationListener {
        /**
         * 连接蓝牙开始
         */
        void onStartConnect();

        /**
         * 连接蓝牙失败
         */
        void onConnectFail();

        /**
         * 连接蓝牙成功
         */
        void onConnectSuccess();

        /**
         * 蓝牙断开连接
         */
        void onDisConnected();

        /**
         * 蓝牙没開啟，需要提醒用户打开蓝牙。
         */
        void showOpenBluetoothDialog();

        /**
         * 通知小车锁的状态
         */
        void setShaiqiLock(int lockState);

        /**
         * 發送小车的ibeacon
         */
        void setIbeacon(String ibeacon);
    }

    /**
     * Set this before initBle, or the request to show the Bluetooth-off dialog made there is
     * dropped.
     */
    public void setBleOperationListener(BleOperationListener bleOperationListener) {
        this.bleOperationListener = bleOperationListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // Cancelling the prompt only shows a toast. Any other result connects by saved
                // MAC, even when the prompt came from connectDevice after a scan.
                if (resultCode == RESULT_CANCELED) {
                    ToastUtils.show(BleBaseActivity.this, getResources().getString(R.string.ble_not_open));
                } else {
                    connectSavedDevice();
                }
                break;
            default:
                break;
        }
    }
}
