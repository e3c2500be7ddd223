/*
 * Builds the filters that receivers register with: one for the four GATT actions
 * BluetoothLeService broadcasts, one for the adapter switching on or off.
 */
package com.obralin.constants;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;

import com.obralin.service.BluetoothLeService;

/**
 * Filters for the receivers of BlueToothUtils.
 */
public class IntentFilters {

    /** The GATT broadcasts of BluetoothLeService. */
    public static IntentFilter getIntentFilter() {
        // A new filter on each call, so each receiver registers with its own instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        return filter;
    }

    /** Bluetooth switched on or off. */
    public static IntentFilter getBluetoothFilter() {
        // Receivers read the new state from BluetoothAdapter.EXTRA_STATE to tell on from off.
        return new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    }
}
