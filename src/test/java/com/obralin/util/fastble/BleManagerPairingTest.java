package com.obralin.util.fastble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Looper;

import com.obralin.util.bluetooth.ScooterProtocol;
import com.obralin.util.bluetooth.KeyCipher;
import com.obralin.util.fastble.callback.BleGattCallback;
import com.obralin.util.fastble.callback.BleMtuChangedCallback;
import com.obralin.util.fastble.callback.BleNotifyCallback;
import com.obralin.util.fastble.callback.BleWriteCallback;
import com.obralin.util.fastble.data.BleDevice;
import com.obralin.util.fastble.exception.BleException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plays the scooter under Robolectric's Bluetooth shadows while the app side runs the steps of
 * BleBaseActivity (connect by MAC, MTU, notify, pairing write, parseRecDate, sendShaiqiLock)
 * through BleManager, ScooterProtocol and KeyCipher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleManagerPairingTest {

    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private static final UUID SERVICE = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("00002b06-0000-1000-8000-00805f9b34fb");
    private static final byte[] PWD = {0x11, 0x22, 0x33, 0x5A};

    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothDevice scooter;
    private BluetoothGattCharacteristic characteristic;
    private final BleManager ble = BleManager.getInstance();

    private final BleDevice[] connected = new BleDevice[1];
    private final BleException[] connectFail = new BleException[1];
    private final boolean[] disconnected = new boolean[2]; // reported, active
    private final BleGattCallback gattCallback = new BleGattCallback() {
        @Override public void onStartConnect() { }
        @Override public void onConnectFail(BleDevice bleDevice, BleException exception) { connectFail[0] = exception; }
        @Override public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) { connected[0] = bleDevice; }
        @Override public void onDisConnected(boolean active, BleDevice device, BluetoothGatt gatt, int status) {
            disconnected[0] = true;
            disconnected[1] = active;
        }
    };

    @Before
    public void setUp() {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        scooter = adapter.getRemoteDevice(MAC);
        // the scooter's GATT table: service 0x1802 with 0x2B06 for notify and write; the app enables
        // notifications with useCharacteristicDescriptor = true, so through the descriptor 0x2B06
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CHARACTERISTIC, BluetoothGattDescriptor.PERMISSION_WRITE));
        final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        shadowOf(scooter).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(characteristic);
        });
        ble.init(app);
        ble.enableLog(true).setReConnectCount(1);
    }

    @After
    public void tearDown() {
        ble.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] aes(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(KeyCipher.defaultKey, "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] xor(byte[] frame, byte key) {
        byte[] out = frame.clone();
        for (int i = 0; i < out.length; i++) out[i] ^= key;
        return out;
    }

    @Test
    public void pairsAndLocksTheScooter() throws Exception {
        final int[] lockState = {-1};
        final ScooterProtocol protocol = new ScooterProtocol(app, new ScooterProtocol.ScooterListener() {
            @Override public void setShaiqiLock(int lockOnOff) { lockState[0] = lockOnOff; }
            @Override public void setIbeacon(String ibeacon) { }
        });
        assertTrue(ble.isBlueEnable());

        ble.connect(MAC, gattCallback);
        ShadowBluetoothGatt scooterGatt = shadowOf(shadowOf(scooter).getBluetoothGatts().get(0));
        scooterGatt.notifyConnection(MAC);
        idle();
        final BleDevice device = connected[0];
        assertNotNull("onConnectSuccess after service discovery", device);
        assertTrue(ble.isConnected(MAC));

        final int[] mtu = {0};
        ble.setMtu(device, 512, new BleMtuChangedCallback() {
            @Override public void onSetMTUFailure(BleException exception) { }
            @Override public void onMtuChanged(int value) { mtu[0] = value; }
        });
        idle();
        assertEquals(512, mtu[0]);

        // BleBaseActivity.parseRecDate and its writeData
        final boolean[] notifying = {false};
        final boolean[] paired = {false};
        final BleWriteCallback writeCallback = new BleWriteCallback() {
            @Override public void onWriteSuccess(int current, int total, byte[] justWrite) { }
            @Override public void onWriteFailure(BleException exception) { throw new AssertionError(exception.toString()); }
        };
        ble.notify(device, SERVICE.toString(), CHARACTERISTIC.toString(), true, new BleNotifyCallback() {
            @Override public void onNotifySuccess() { notifying[0] = true; }
            @Override public void onNotifyFailure(BleException exception) { }
            @Override public void onCharacteristicChanged(byte[] data) {
                if (data.length == 16) {
                    ble.write(device, SERVICE.toString(), CHARACTERISTIC.toString(),
                            protocol.getAesPair().getCipherContent(data), writeCallback);
                } else if (data.length == 2) {
                    paired[0] = Arrays.equals(new byte[]{0x01, 0x03}, data);
                } else {
                    protocol.parseScooterRespond(data);
                }
            }
        });
        idle();
        assertTrue(notifying[0]);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, scooterGatt.getLatestWrittenBytes());

        ble.write(device, SERVICE.toString(), CHARACTERISTIC.toString(), new byte[]{0x01, 0x02}, writeCallback);
        idle();
        assertArrayEquals(new byte[]{0x01, 0x02}, scooterGatt.getLatestWrittenBytes());

        // the scooter's challenge: its password in the first 4 bytes of an AES block
        byte[] plain = new byte[16];
        System.arraycopy(PWD, 0, plain, 0, 4);
        Arrays.fill(plain, 4, 16, (byte) 0x77);
        BluetoothGatt gatt = shadowOf(scooter).getBluetoothGatts().get(0);
        scooterGatt.getGattCallback().onCharacteristicChanged(gatt, characteristic, aes(Cipher.ENCRYPT_MODE, plain));
        idle();
        byte[] expected = new byte[16];
        for (int i = 0; i < 4; i++) expected[i] = (byte) ~PWD[i];
        assertArrayEquals("answer is AES(~pwd, 0 x 12)", expected, aes(Cipher.DECRYPT_MODE, scooterGatt.getLatestWrittenBytes()));

        scooterGatt.getGattCallback().onCharacteristicChanged(gatt, characteristic, new byte[]{0x01, 0x03});
        idle();
        assertTrue(paired[0]);

        // BleBaseActivity.sendShaiqiLock(1)
        ble.write(device, SERVICE.toString(), CHARACTERISTIC.toString(), protocol.setShaiqiLock(1), writeCallback);
        idle();
        assertArrayEquals(xor(new byte[]{(byte) 0xEC, 0x16, 0x01, 0x01, 0x18, 0x68}, PWD[3]), scooterGatt.getLatestWrittenBytes());

        byte[] lockedReply = {(byte) 0xEC, (byte) 0xB2, 0x01, 0x00, 0x01, (byte) 0xB4, 0x68};
        scooterGatt.getGattCallback().onCharacteristicChanged(gatt, characteristic, xor(lockedReply, PWD[3]));
        idle();
        assertEquals(1, lockState[0]);

        ble.disconnect(device);
        idle();
        assertTrue(disconnected[0] && disconnected[1]);
        assertFalse(ble.isConnected(MAC));
    }

    @Test
    public void failedLinkIsReportedAsConnectFail() {
        ble.connect(MAC, gattCallback);
        shadowOf(scooter).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertNotNull(connectFail[0]);
        assertEquals(null, connected[0]);
        assertFalse(ble.isConnected(MAC));
    }
}
