package com.obralin.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.view.View;

import com.obralin.R;
import com.obralin.util.bluetooth.KeyCipher;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Job 16: when the server cannot lock the scooter, the ride screen (BleBaseActivity) locks it over
 * Bluetooth. The test plays the scooter under Robolectric's Bluetooth shadows: it advertises,
 * accepts the GATT link (service 0x1802, characteristic 0x2B06), answers the pairing request with an
 * AES challenge holding its password, and carries out the lock frames it is sent.
 */
public class RidingBluetoothTest extends RideTestCase {

    private static final UUID SERVICE = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("00002b06-0000-1000-8000-00805f9b34fb");
    private static final byte[] PWD = {0x11, 0x22, 0x33, 0x5A};

    private BluetoothDevice scooter;
    private BluetoothGattCharacteristic characteristic;

    /** The scooter with this MAC is in range: it advertises once the phone scans, and takes a GATT link. */
    private void scooterInRange(String mac) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        scooter = adapter.getRemoteDevice(mac);
        characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CHARACTERISTIC, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        shadowOf(scooter).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(characteristic);
        });
    }

    /** Answers the phone's scan and accepts its link; returns the link's shadow once the phone asks to pair. */
    private ShadowBluetoothGatt advertiseAndLink() {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        waitUntil("the phone's scan", () -> !shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(scooter, null, -50, 0));
        }
        waitUntil("the phone's link", () -> !shadowOf(scooter).getBluetoothGatts().isEmpty());
        ShadowBluetoothGatt link = shadowOf(shadowOf(scooter).getBluetoothGatts().get(0));
        link.notifyConnection(scooter.getAddress());
        waitUntil("the pairing request", () -> Arrays.equals(new byte[]{0x01, 0x02}, link.getLatestWrittenBytes()));
        return link;
    }

    /** The scooter's side of pairing: the AES challenge, the phone's answer checked, then 01 03. */
    private void pair(ShadowBluetoothGatt link) throws Exception {
        byte[] plain = new byte[16];
        System.arraycopy(PWD, 0, plain, 0, 4);
        Arrays.fill(plain, 4, 16, (byte) 0x77);
        notifyPhone(link, aes(Cipher.ENCRYPT_MODE, plain));
        byte[] expected = new byte[16];
        for (int i = 0; i < 4; i++) {
            expected[i] = (byte) ~PWD[i];
        }
        waitUntil("the answer AES(~pwd, 0 x 12)", () -> link.getLatestWrittenBytes().length == 16);
        assertArrayEquals(expected, aes(Cipher.DECRYPT_MODE, link.getLatestWrittenBytes()));
        notifyPhone(link, new byte[]{0x01, 0x03});
    }

    private void notifyPhone(ShadowBluetoothGatt link, byte[] value) {
        BluetoothGatt gatt = shadowOf(scooter).getBluetoothGatts().get(0);
        link.getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static byte[] aes(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(KeyCipher.defaultKey, "AES"));
        return cipher.doFinal(data);
    }

    /** A frame as it goes over the air: every byte XORed with the password's last byte. */
    private static byte[] air(int... frame) {
        byte[] out = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            out[i] = (byte) (frame[i] ^ PWD[3]);
        }
        return out;
    }

    @Test
    public void serverCannotLockSoTheRideLocksOverBluetooth() throws Exception {
        scooterInRange("C8:FD:19:00:00:03");
        RidingActivity riding = ridingScreen("13911000031", "SC8600003");
        ShadowBluetoothGatt link = advertiseAndLink();
        pair(link);

        server.stop(); // the server can no longer be reached: the lock request gets no answer ("500")
        slowClick(riding, R.id.map_temp_lock_tv);
        clickInDialog(R.id.single_button_dialog_confirm_tv);
        waitUntil("the Bluetooth offer", () -> dialogText().contains(riding.getString(R.string.temp_lock_retry)));
        clickInDialog(R.id.single_button_dialog_confirm_tv);
        // lock (EC 16 01 00 sum 68); the scooter reports its lock state 0 (locked)
        waitUntil("the lock frame", () -> Arrays.equals(air(0xEC, 0x16, 0x01, 0x00, 0x17, 0x68), link.getLatestWrittenBytes()));
        notifyPhone(link, air(0xEC, 0xB2, 0x01, 0x00, 0x00, 0xB3, 0x68));
        assertEquals(View.VISIBLE, riding.findViewById(R.id.map_temp_unlock_tv).getVisibility());
        assertEquals(View.GONE, riding.findViewById(R.id.map_end_riding_tv).getVisibility());
    }
}
